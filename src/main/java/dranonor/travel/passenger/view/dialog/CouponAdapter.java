/*
 * Fills coupon rows for the coupon list dialog with the value, kind, usage rule, name and expiry
 * date. cpnType 2 is shown as a discount and cpnType 1 as a fixed amount.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;

import java.sql.Date;
import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.CustomUnreadEntity;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.PriceFormatter;

public class CouponAdapter extends BaseAdapter2<CustomUnreadEntity> {
    public CouponAdapter(Context context, List<CustomUnreadEntity> data) {
        super(context, data, R.layout.item_dialog_coupon);
    }


    @Override
    public void convert(ViewHolder holder, int viewType, int position, CustomUnreadEntity model) {
        // The discount is multiplied by ten for display, so 0.85 shows as 8.5; the rule line shows
        // the ceiling as the maximum deduction.
        if (model.getCpnType() == 2) {
            holder.setText(R.id.tv_money, PriceFormatter.formatAmount(model.getDiscount() * 10.0));
            holder.setText(R.id.tv_type, context.getString(R.string.discount));
            holder.setText(R.id.tv_rule, "最高可抵扣" + PriceFormatter.formatAmount(model.getCeiling()) + "元");
        } else if (model.getCpnType() == 1) {
            holder.setText(R.id.tv_money, PriceFormatter.formatAmount(model.getCredit()));
            holder.setText(R.id.tv_type, context.getString(R.string.money));
            holder.setText(R.id.tv_rule, "订单满" + PriceFormatter.formatAmount(model.getAstrict()) + "元可用");
        }
        holder.setText(R.id.tv_title, model.getActCpnName());
        // expireTime is read as epoch milliseconds and shown as yyyy-MM-dd followed by the expiry
        // word.
        holder.setText(R.id.tv_time, DateUtils.formatDate(new Date(model.getExpireTime()), "yyyy-MM-dd") + "到期");
    }
}
