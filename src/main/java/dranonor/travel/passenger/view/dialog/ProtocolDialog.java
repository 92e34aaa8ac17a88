/*
 * Consent dialog at 80% of screen width. The text body is built with SpanBuilder, and the two
 * bracketed titles are coloured orange and made clickable. Each title opens H5Activity with its
 * string-resource title and the matching URL. The cancel and confirm buttons only forward to the
 * listener; nothing here dismisses the dialog, so closing it is left to the listener.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.dialog.BaseDialog;

public class ProtocolDialog extends BaseDialog {

    public ProtocolDialog(final Context context, final String userProtocolUrl, final String privacyUrl, final OnProtocolListener listener) {
        super(context, R.layout.dialog_protocol);
        // Width is truncated to int, for example 1080 px → 864 px.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        TextView textView = (TextView) findViewById(R.id.dialog_content);
        SpanBuilder.of("欢迎使用示例约车APP。我们非常重视您的个人信息和隐私保护，在您使用“示例约车”服务之前，请您务必审慎阅读")
                .append("《隐私政策》").color(ContextCompat.getColor(context, R.color.orange_text)).clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is started from the dialog's own context. The context parameter only
                // supplies the title string.
                H5Activity.startWithTitle(getContext(), context.getResources().getString(R.string.private_protocol), privacyUrl);
            }
        }, false)
                .append("和").append("《用户协议》").color(ContextCompat.getColor(context, R.color.orange_text)).clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the privacy link, with the user-agreement title and URL.
                H5Activity.startWithTitle(getContext(), context.getResources().getString(R.string.user_protocol), userProtocolUrl);
            }
        }, false)
                .append("，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。")
                .into(textView);
        textView.setLongClickable(false);
        findViewById(R.id.dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss here, so the dialog stays open unless the listener closes it.
                listener.onCancel();
            }
        });
        findViewById(R.id.dialog_confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    public interface OnProtocolListener {
        void onConfirm();

        void onCancel();
    }

}
