/*
 * Binds KinshipVO rows to the item_kinship layout. For each row it chooses the counterpart's name
 * and phone according to the isPayer direction, and shows an abbreviation plus a formatted
 * summary. A section tag appears only where the direction changes from the previous row.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.menu.wallet.kinship.KinshipTextFormatter;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.passenger.util.PhoneUtils;

public class KinshipAdapter extends BaseAdapter2<KinshipVO> {

    public KinshipAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_kinship);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, KinshipVO item) {
        int tag;
        String name;
        String memberPhone;
        String formatEndDate;

        // 1: the user pays for the listed person, otherwise the listed person pays for the user
        if (item.isPayer == 1) {
            tag = R.string.kinship_tag_payfor;
            name = item.benificiaryName;
            memberPhone = item.benificiaryPhone;
            formatEndDate = "";
        } else {
            tag = R.string.kinship_tag_payforme;
            name = item.payerName;
            memberPhone = item.payerPhone;
            formatEndDate = "";
        }

        holder.setTextRes(R.id.tv_tag, tag);
        // The abbreviation is the last character of the name; for example, "abc" gives "c". An
        // empty or null name shows a single space.
        holder.setText(R.id.tv_abbr, String.valueOf(TextUtils.isEmpty(name)?' ':name.charAt(name.length()-1)));
        holder.setText(R.id.tv_info, KinshipTextFormatter.format2(name, PhoneUtils.formatPhone(memberPhone), item.times, formatEndDate, item.money));
        // The tag acts as a group header. It is shown at position 0 and wherever isPayer differs
        // from the previous row, so with the presenter's ordering [2,2,1] it appears at positions
        // 0 and 2. This relies on rows arriving grouped by isPayer.
        boolean showTag = position==0||!(item.isPayer==data.get(position-1).isPayer);
        holder.getView(R.id.tv_tag).setVisibility(showTag? View.VISIBLE:View.GONE);
    }
}
