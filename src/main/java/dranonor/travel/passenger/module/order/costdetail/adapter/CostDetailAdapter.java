/*
 * Renders each cost line item into an item_cost row, showing its name and its cost formatted with
 * a 元 suffix; rows flagged as coupons use the accent color for both texts, and other rows use the
 * primary text color.
 */
package dranonor.travel.passenger.module.order.costdetail.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.CostItemsVO;
import dranonor.travel.utils.PriceFormatter;

public class CostDetailAdapter extends BaseAdapter2<CostItemsVO> {

    public CostDetailAdapter(Context c) {
        // Starts with an empty list; rows appear once data is supplied through the base adapter.
        super(c, new ArrayList(), R.layout.item_cost);
    }

    @Override
    public void convert(ViewHolder holder, int itemType, int position, CostItemsVO costItemsVO) {
        holder.setText(R.id.tv_name, costItemsVO.getItem());
        holder.setText(R.id.tv_money,
                PriceFormatter.format(Double.valueOf(costItemsVO.getCost())) + "元");
        // Only 0 counts as a normal item; any other flag value, such as 1, takes the accent color.
        if (costItemsVO.getIsCounpon() == 0) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.text_primary));
            holder.setTextColor(R.id.tv_money, ContextCompat.getColor(context, R.color.text_primary));
        } else {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.accent_color));
            holder.setTextColor(R.id.tv_money, ContextCompat.getColor(context, R.color.accent_color));
        }
    }
}
