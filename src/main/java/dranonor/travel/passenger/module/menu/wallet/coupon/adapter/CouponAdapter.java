/*
 * Binds each CouponVO into one row of the item_coupon layout for a refreshable coupon list, which
 * starts from an empty list. The coupon type decides how the amount is labelled. Name, expiry and
 * usage rule are set the same way for every row.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.view.refreshview.RefreshAdapter;

/**
 * 描述:优惠券列表
 */

public class CouponAdapter extends RefreshAdapter<CouponVO>{

    public CouponAdapter(Context mContext) {
        super(mContext, new ArrayList<>(), R.layout.item_coupon);
    }

    @Override
    public void convert(ViewHolder holder, int itemViewType, int position, CouponVO model) {
        // Type 2 shows the amount with the discount label and hides the yuan unit. Type 1 shows
        // the amount with an empty label and shows the yuan unit. Types other than 1 and 2 set
        // none of these three views.
        if (model.getType() == 2) {
            //折扣类
            holder.setText(R.id.tv_money, PriceFormatter.formatPrice(Double.valueOf(model.getMoney())));
            holder.setText(R.id.tv_type, context.getString(R.string.discount));
            holder.setVisibility(R.id.tv_yuan, View.GONE);
        } else if (model.getType() == 1) {
            holder.setText(R.id.tv_money, PriceFormatter.formatPrice(Double.valueOf(model.getMoney())));
            holder.setText(R.id.tv_type, "");
            holder.setVisibility(R.id.tv_yuan, View.VISIBLE);
        }
        holder.setText(R.id.tv_title, model.getName());
        holder.setText(R.id.tv_time, model.getUseEndTime() + "到期");
        holder.setText(R.id.tv_rule, "使用门槛/" + model.getInstruction());
    }
}
