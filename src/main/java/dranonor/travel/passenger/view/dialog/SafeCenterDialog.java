/*
 * Shows a full-width bottom safety sheet with five click targets and forwards two of them to
 * SafeCenterListener. The outside area and cancel only close it. Alarm and share call the listener
 * and then close it. The contacts row closes it and opens the emergency contacts screen with the
 * constructor's context. Each handler reports its click to the analytics SDK last.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.menu.safety.energencycontact.EmergencyContactsActivity;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class SafeCenterDialog extends BaseDialog {

    /**
     * Called without a null check, so the alarm and share handlers need a non-null listener.
     */
    private SafeCenterListener listener;

    public SafeCenterDialog(Context context, SafeCenterListener listener) {
        super(context, R.layout.dialog_safe_center);
        this.listener = listener;
        // Besides the click handlers, this sets the width, the height (screen height minus status
        // bar) and the animations.
        setupListeners(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void setupListeners(Context context) {
        int dialogWidth = ScreenUtils.getScreenWidth(context);
        setWidth(dialogWidth);
        int dialogHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context);
        setHeight(dialogHeight);
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        findViewById(R.id.view_external).setOnClickListener(v -> onExternalClicked(v));
        findViewById(R.id.tv_alarm).setOnClickListener(v -> onAlarmClicked(v));
        findViewById(R.id.tv_share).setOnClickListener(v -> onShareClicked(v));
        findViewById(R.id.tv_dialog_pay_cancel).setOnClickListener(v -> onCancelClicked(v));
        findViewById(R.id.ll_set_contract).setOnClickListener(v -> onContactsClicked(context, v));
    }

    @SensorsDataInstrumented
    private void onExternalClicked(View v) {
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAlarmClicked(View v) {
        // The listener runs before the dialog is dismissed.
        listener.onAlarmClick();
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShareClicked(View v) {
        listener.onShareClick();
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View v) {
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onContactsClicked(Context context, View v) {
        dismissDialog();
        // Starts the contacts screen after dismissing, using the context passed to the
        // constructor.
        EmergencyContactsActivity.start(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface SafeCenterListener {
        void onAlarmClick();

        void onShareClick();
    }
}
