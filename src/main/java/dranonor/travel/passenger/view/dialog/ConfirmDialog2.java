/*
 * Shows a confirmation dialog with one message and two buttons, and passes each button tap to the
 * ConfirmListener given at construction.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class ConfirmDialog2 extends BaseDialog {
    public ConfirmDialog2(Context context, String content, final ConfirmListener listener) {
        super(context, R.layout.dialog_dont_use);
        // Width is 80% of the screen width, cut down to an int; a 1080 px screen gives 864.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        TextView textView = (TextView) findViewById(R.id.dialog_content);
        textView.setText(content);
        findViewById(R.id.dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancel only notifies the listener and leaves the dialog open, so the listener
                // must close it if needed; the listener is called without a null check.
                listener.onCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.dialog_confirm_button).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm notifies the listener first, then closes the dialog itself.
                listener.onConfirm();
                ConfirmDialog2.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
