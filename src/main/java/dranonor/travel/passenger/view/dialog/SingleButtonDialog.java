/*
 * Confirmation dialog on dialog_two_selector_new at 80% of screen width. The cancel button is
 * hidden unless cancel text is given, which leaves confirm as the only button. The title view is
 * hidden when the title is empty, and in that case the content text switches to the primary
 * colour. The overridden setters bind listeners and labels to the two button ids and return this
 * for chaining.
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
 * 取消按钮可隐藏的dialog
 */
public class SingleButtonDialog extends BaseDialog {

    public SingleButtonDialog(final Context context, String title) {
        // With null button texts, the cancel button is hidden and confirm keeps its layout label.
        this(context, title, null, null);
    }

    public SingleButtonDialog(final Context context, String title, String cancelText, String confirmText) {
        super(context, R.layout.dialog_two_selector_new);
        setText(R.id.dialog_title, title);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        // With no title, the content text takes the primary text colour.
        if (TextUtils.isEmpty(title)) {
            TextView textView = (TextView) findViewById(R.id.dialog_content);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        }
        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(confirmText)) {
            setText(R.id.dialog_confirm_button, confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            setText(R.id.dialog_cancel_button, cancelText);
        } else {
            // Visibility is set only here, so a later setCancelText changes the label but leaves a
            // hidden button hidden.
            findViewById(R.id.dialog_cancel_button).setVisibility(View.GONE);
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
