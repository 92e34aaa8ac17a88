/*
 * Binds each KinshipOrderVO to an item_kinship_order row: both ends of the route, departure time,
 * label, status text and fare.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import android.content.Context;
import android.view.View;

import java.sql.Date;
import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.KinshipOrderVO;
import dranonor.travel.utils.DateUtils;

public class KinshipOrderAdapter  extends BaseAdapter2<KinshipOrderVO> {
    public KinshipOrderAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_kinship_order);
    }

    @Override
    public void convert(ViewHolder holder,
                        int viewType,
                        int position,
                        KinshipOrderVO data) {
        // The first row hides its divider, so no line is drawn above the first item.
        holder.getView(R.id.divider).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_start, data.getOriginTitle());
        holder.setText(R.id.tv_end, data.getDestTitle());
        // The departure value is wrapped in java.sql.Date, a java.util.Date subclass built from a
        // millisecond count, before DateUtils.format turns it into text.
        holder.setText(R.id.tv_time, DateUtils.format(new Date(data.getDeparTime()), ""));
        holder.setText(R.id.tv_type, data.getLabel());

        int mainStatus = data.getMainStatus();
        String statusDesc = "";
        // Only main status 90 or 40 picks a text in this switch; any other status keeps the
        // starting value.
        switch (mainStatus) {
            case 90:
                statusDesc = "";
                break;
            case 40:
                statusDesc = "";
                break;
        }
        holder.setText(R.id.tv_status, statusDesc);
        holder.setText(R.id.tv_price, data.getDisplayFare());
    }
}
