/*
 * Shows a dialog at 80% of the screen width, titled with the app name, that cannot be cancelled,
 * so its confirm button is the only way out; that button dismisses it, calls
 * ConfirmListener.onConfirm and reports the click to analytics.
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

public class PermissionDialog extends BaseDialog {
    public PermissionDialog(Context context, ConfirmListener listener) {
        super(context, R.layout.dialog_permission);
        // For example, a 1080-pixel screen gives 864, and the cast drops any fraction.
        this.setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(String.format("开启%s完整体验", context.getString(R.string.app_name)));
        findViewById(R.id.dialog_confirm_button).setOnClickListener(v -> {
            onConfirmClicked(listener, v);
        });
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(ConfirmListener listener, View v) {
        // Dismisses before the callback, so the listener runs with the dialog already closing.
        dismiss();
        listener.onConfirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
