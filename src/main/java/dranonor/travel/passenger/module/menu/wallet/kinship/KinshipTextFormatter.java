/*
 * Builds a styled two-line summary of a kinship entry. The first line is the kinship name with the
 * payer name in parentheses. The second line holds the trip count, the inviteText and the amount.
 * Count and amount share one colour and the connecting literals another, each looked up through
 * the LitePal application context, so no caller context is needed.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import java.text.DecimalFormat;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.SpanBuilder;

import org.litepal.LitePalApplication;

public class KinshipTextFormatter {
    public static SpannableStringBuilder format2(String kinshipName, String payerName, int count, String inviteText, double amount) {
        // DecimalFormat("#.##") keeps at most two decimals and drops trailing zeros. E.g. 3.0
        // gives "3", 12.5 gives "12.5", and 7.126 gives "7.13".
        SpannableStringBuilder builder = SpanBuilder
                .of(kinshipName + " (" + payerName + ")\n").style(16, true).color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_primary))
                .append("出行").color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_aid_minor))
                .append(String.valueOf(count)).color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.aid_hint))
                .append("次，" + inviteText).color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_aid_minor))
                .append(new DecimalFormat("#.##").format(amount)).color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.aid_hint))
                .append("元").color(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_aid_minor))
                .build();
        return builder;
    }
}
