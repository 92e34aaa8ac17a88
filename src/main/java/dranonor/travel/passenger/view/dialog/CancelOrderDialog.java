/*
 * A full-screen-width dialog anchored at the bottom asks whether to cancel an order and reports
 * the answer through OnCancelOrderListener. All setup happens in the constructor. It fills the
 * title and the two message lines, turns off back-key and outside-touch cancelling and sets the
 * enter and exit animations. It then binds the two buttons, each of which dismisses the dialog
 * before calling the listener.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 说明：取消订单弹框
 */

public class CancelOrderDialog extends BaseDialog {
    /**
     * Each callback matches one of the two buttons and runs after the dialog has been dismissed.
     */
    public interface OnCancelOrderListener{
        //保留订单
        void onKeepOrder();
        //确认点击事件
        void onConfirmCancel();
    }

    public CancelOrderDialog(Context context, String title, String message
            , String message2, OnCancelOrderListener listener) {
        super(context, R.layout.dialog_cancel_order);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvSub = (TextView) findViewById(R.id.tv_sub_title);
        TextView tvSub2 = (TextView) findViewById(R.id.tv_sub_under_title);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // An empty message leaves tv_sub_title with the layout's own text and visibility; only the
        // title and the second line are hidden when empty.
        if (!TextUtils.isEmpty(message)) {
            tvSub.setText(message);
        }
        if (!TextUtils.isEmpty(message2)) {
            tvSub2.setVisibility(View.VISIBLE);
            tvSub2.setText(message2);
        } else {
            tvSub2.setVisibility(View.GONE);
        }
        setBackCancelable(false);
        setCancelOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        // listener must be non-null, since both buttons call it without a check.
        setOnClick(R.id.tv_not_cancel, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                listener.onKeepOrder();
            }
        });
        setOnClick(R.id.tv_confirm_cancel, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                listener.onConfirmCancel();
            }
        });
    }


}
