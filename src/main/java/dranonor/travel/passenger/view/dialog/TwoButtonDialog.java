/*
 * Confirm dialog with two buttons on dialog_two_selector at 80% of screen width. The title and
 * content views are each hidden when their string is empty. Button labels are replaced only when
 * text is given, and both buttons stay visible. The overridden setters bind listeners and labels
 * to the two button ids and return this for chaining.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 两个按钮的dialog
 */
public class TwoButtonDialog extends BaseDialog {

    public TwoButtonDialog(Context context, String title, String content) {
        // With null button texts, both buttons keep the labels defined in the layout.
        this(context, title, content, null, null);
    }

    public TwoButtonDialog(Context context, String title, String content, String cancelText, String confirmText) {
        super(context, R.layout.dialog_two_selector);
        setText(R.id.dialog_title, title);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        // With no title, the content text takes the primary text colour.
        if (TextUtils.isEmpty(title)) {
            TextView textView = (TextView) findViewById(R.id.dialog_content);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        }
        // Empty content hides its view, and the check below then leaves that view's text
        // unchanged.
        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            setText(R.id.dialog_content, content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            setText(R.id.dialog_confirm_button, confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            setText(R.id.dialog_cancel_button, cancelText);
        }
    }

    @Override
    public BaseDialog setConfirmListener(DialogClickListener listener) {
        setClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }

    @Override
    public BaseDialog setCancelListener(DialogClickListener listener) {
        setClickListener(R.id.dialog_cancel_button, listener);
        return this;
    }

    @Override
    public BaseDialog setConfirmText(String text) {
        setText(R.id.dialog_confirm_button, text);
        return this;
    }

    @Override
    public BaseDialog setCancelText(String text) {
        setText(R.id.dialog_cancel_button, text);
        return this;
    }

}
