/*
 * Two-button message dialog at 80% of screen width. Both constructors call bindContent, which
 * hides the title, content and cancel button when their text is empty. It makes each button
 * dismiss the dialog before calling the optional listener. The content-only constructor therefore
 * shows no title, no cancel button and a confirm button with the layout's own label.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class CommonDialog extends BaseDialog {
    /**
     * Both callbacks run after the dialog is dismissed.
     */
    public interface OnDialogButtonListener {
        void onCancel();

        void onConfirm();
    }

    public CommonDialog(Context context, String content) {
        super(context, R.layout.dialog_common);
        // The width is truncated to int, e.g. a 1080 px screen gives 864.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * .8));
        bindContent(null, content, null, null, null);
    }

    public CommonDialog(Context context, String title, String content, String cancel, String ok, OnDialogButtonListener l) {
        super(context, R.layout.dialog_common);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * .8));
        bindContent(title, content, cancel, ok, l);
    }

    private void bindContent(String title, String content, String cancel, String ok, OnDialogButtonListener l) {
        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        TextView dialogContent = (TextView) findViewById(R.id.dialog_content);

        Button btnCancel = (Button) findViewById(R.id.btn_alert_cancel);
        Button btnPositive = (Button) findViewById(R.id.btn_alert_enter);

        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            dialogContent.setText(content);
        } else {
            dialogContent.setVisibility(View.GONE);
        }

        // Only the cancel button is hidden on empty text; the confirm button below stays visible
        // with the layout's label.
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ok)) {
            btnPositive.setText(ok);
        }

        // Both buttons are bound even when the cancel button is hidden.
        setOnClick(R.id.btn_alert_cancel, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                // A null listener is allowed; a click then only dismisses.
                if (l != null) {
                    l.onCancel();
                }
            }
        });

        setOnClick(R.id.btn_alert_enter, new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                if (l != null) {
                    l.onConfirm();
                }
            }
        });
    }
}
