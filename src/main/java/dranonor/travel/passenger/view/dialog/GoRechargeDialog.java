/*
 * Shows a bottom-anchored, nearly full-screen sheet that prompts a recharge; Back, an outside tap
 * or a tap on the outer area closes it, and the recharge button closes it before calling the
 * listener.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.Gravity;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class GoRechargeDialog extends BaseDialog {
    public GoRechargeDialog(final Context context, final GoRechargeListener listener) {
        super(context, R.layout.dialog_go_recharge);
        setBackCancelable(true);
        setOutsideCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        // Height leaves room for the status bar: a 2340 px screen with a 90 px status bar gives
        // 2250.
        setHeight(ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()));
        setClickListener(R.id.vg_out, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        setClickListener(R.id.tv_go_charge, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // The sheet is dismissed before the callback, so the listener runs with the sheet
                // already closing.
                dialog.dismiss();
                listener.onRecharge();
            }
        });
    }

    public interface GoRechargeListener {
        void onRecharge();
    }
}
