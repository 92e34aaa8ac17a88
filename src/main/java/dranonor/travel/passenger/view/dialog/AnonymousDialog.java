/*
 * Shows a styled dialog with a close icon and a call button. Both buttons dismiss the dialog, the
 * call button then invokes the caller's CallListener, and each click is reported to Sensors Data
 * analytics after its action.
 */
package dranonor.travel.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;

public class AnonymousDialog extends Dialog {


  public interface CallListener {
    void onCall();
  }

  public AnonymousDialog(Context context, CallListener listener) {
    super(context, R.style.alert_dialog);
    setContentView(R.layout.dialog_show_anonymous);
    findViewById(R.id.img_close).setOnClickListener(this::onCloseClicked);
    findViewById(R.id.tv_call).setOnClickListener(v -> this.onCallClicked(listener, v));
  }

  @SensorsDataInstrumented
  private void onCloseClicked(View view) {
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onCallClicked(CallListener listener, View view) {
    dismiss();
    // The listener must be non-null here, and it runs only after the dialog has been dismissed.
    listener.onCall();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }


}
