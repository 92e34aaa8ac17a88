/*
 * Dialog in the alert_dialog style that shows the given text with a drawable resource placed below
 * it, as the bottom compound drawable of a single TextView.
 */
package dranonor.travel.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import dranonor.travel.passenger.R;

public class ImageTextDialog extends Dialog {

    public ImageTextDialog(Context context, int drawable, String text) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_show_pic);
        TextView textView = (TextView) findViewById(R.id.tv_content);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawable);
        textView.setText(text);
    }
}
