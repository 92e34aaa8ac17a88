/*
 * Full-width, bottom-gravity dialog for editing a nickname. The field is prefilled only when the
 * given name is non-empty. The confirm view dismisses the dialog and then hands the trimmed text
 * to the listener.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class NicknameDialog extends BaseDialog {

    public NicknameDialog(final Context context, String name, OnSubmitListener listener) {
        super(context, R.layout.dialog_show_nicename);
        final EditText editText = (EditText) findViewById(R.id.et_nice_name);
        // A null or empty name leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
        }
        setDialogCancelable(false);
        setOutsideCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        setClickListener(R.id.tv_confirm, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                // Trimmed, so input made only of whitespace arrives as an empty string. The
                // listener is called without a null check and must do any validation itself.
                listener.submit(editText.getText().toString().trim());
            }
        });
    }

    public interface OnSubmitListener {
        void submit(String nickName);
    }
}
