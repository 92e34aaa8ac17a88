/*
 * Full-width, bottom-gravity prompt with two exits. The re-call view and the view with id space
 * each dismiss the dialog before calling onRecall or onCancel respectively.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.Gravity;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class NoResponseDialog extends BaseDialog {

    public NoResponseDialog(Context context, final NoResponseListener listener) {
        super(context, R.layout.dialog_show_no_response);
        setDialogCancelable(false);
        setOutsideCancelable(false);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        setClickListener(R.id.tv_re_call, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                listener.onRecall();
            }
        });
        // The view with id space is the cancel path. It dismisses the dialog before notifying the
        // listener, which is required, since neither handler checks it for null.
        setClickListener(R.id.space, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
    }

    public interface NoResponseListener {
        void onRecall();

        void onCancel();
    }

}
