/*
 * Shows a bottom dialog with the driver name and car number that neither an outside tap nor the
 * back key can close. Its confirm button is the only exit: it dismisses the dialog and calls
 * onResult(true), so the listener never receives false from this class.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class PreventionDialog extends BaseDialog {

    public PreventionDialog(Context context, String driverName, String carNo,
                            final PreventionConfirmListener listener) {
        super(context, R.layout.dialog_prevention);
        ((TextView) findViewById(R.id.tv_name_car_num)).setText(driverName + "  " + carNo);
        setOutsideDismissible(false);
        setBackDismissible(false);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        int dialogWidth = ScreenUtils.getScreenWidth(getContext());
        setWidth(dialogWidth);
        // Full width, and the screen height minus the status bar.
        int dialogHeight = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
        setHeight(dialogHeight);

        setOnViewClick(R.id.tv_confirm, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                listener.onResult(true);
            }
        });
    }

    public interface PreventionConfirmListener {
        /**
         * 是否已提醒
         *
         * @param confirmed
         */
        void onResult(boolean confirmed);
    }
}
