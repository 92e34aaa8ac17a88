/*
 * Single-button dialog at 80% of screen width with an optional title and message. The button's
 * action is attached afterwards through setConfirmListener, which returns the dialog for chaining.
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

public class ConfirmDialog extends BaseDialog {
    public ConfirmDialog(Context context,
                         String title,
                         String message,
                         String confirm) {
        super(context, R.layout.dialog_confirm);
        setText(R.id.dialog_title, title);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * .8));
        // Without a title the message becomes the main text, so it takes the primary text colour.
        if (TextUtils.isEmpty(title)) {
            TextView view = (TextView) findViewById(R.id.dialog_content);
            view.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        }
        // The title and message views are hidden when their text is empty.
        findViewById(R.id.dialog_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        findViewById(R.id.dialog_content).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            setText(R.id.dialog_content, message);
        }

        // An empty confirm text keeps the layout's default button label.
        if (!TextUtils.isEmpty(confirm)) {
            setText(R.id.dialog_confirm_button, confirm);
        }
    }

    /**
     * Binds the listener to this layout's dialog_confirm_button id.
     */
    @Override
    public BaseDialog setConfirmListener(DialogClickListener listener) {
        setOnClick(R.id.dialog_confirm_button, listener);
        return this;
    }
}
