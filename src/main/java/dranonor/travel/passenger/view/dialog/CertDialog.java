/*
 * Dialog that shows an ID type above a partly masked ID number and is closed by its close icon.
 */
package dranonor.travel.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import dranonor.travel.passenger.R;

public class CertDialog extends Dialog {

    public CertDialog(Context context, String idType, String idNum) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.dialog_cert);

        String num = "";
        // A number longer than eight characters keeps its first and last four with ten asterisks
        // between, so 18 characters show as 4+10+4; shorter or empty values show unchanged.
        if (!TextUtils.isEmpty(idNum) && idNum.length() > 8) {
            num = idNum.substring(0, 4) + "**********" + idNum.substring(idNum.length() - 4, idNum.length());
        } else {
            num = idNum;
        }
        ((TextView) findViewById(R.id.tv_info)).setText(idType + "\n" + num);
        findViewById(R.id.img_close).setOnClickListener(v -> {
            dismiss();
        });
    }

}
