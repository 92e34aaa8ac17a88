/*
 * Binds recharge tiers to list rows and works out the credited amount for a typed sum. Each row
 * shows the tier's recharge amount as styled text, an optional gift label, and a selected state
 * taken from selectedIndex. setSelectedIndex redraws the list only when the index actually
 * changes. formatAmount walks the same tier list in order to pick the gift ratio that multiplies
 * the amount.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.RechargeEntity;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;

public class RechargeMoneyAdapter extends BaseAdapter2<RechargeEntity> {
    /**
     * Starts at 0, so the first tier is drawn selected before any call to setSelectedIndex.
     */
    private int selectedIndex = 0;

    public RechargeMoneyAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_recharge);
    }

    @Override
    public void convert(ViewHolder holder, int type, int position, RechargeEntity item) {
        // The amount is drawn at size 20 in the primary text colour, followed by a size 12 unit
        // suffix in the secondary colour, all in the one TextView.
        SpanBuilder.of(PriceFormatter.format(item.getMoneyRchg()))
                .color(ContextCompat.getColor(getContext(), R.color.text_primary))
                .size(20, getContext())
                .endSpan().append("元")
                .size(12, getContext())
                .color(ContextCompat.getColor(getContext(), R.color.trip_text))
                .into((TextView) holder.itemView.findViewById(R.id.tv_money_recharge));
        // A zero gift hides the label with GONE, so it takes no space in the row.
        if (item.getMoneyGift() != 0) {
            holder.setVisibility(R.id.tv_money_gift, View.VISIBLE);
            holder.setText(R.id.tv_money_gift, "赠" + PriceFormatter.format(item.getMoneyGift()) + "元");
        } else {
            holder.setVisibility(R.id.tv_money_gift, View.GONE);
        }
        holder.getView(R.id.ll_item_recharge).setSelected(position == selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Comparing before overwriting lets a tap on the already selected tier skip the full
        // refresh.
        boolean b = (selectedIndex != this.selectedIndex);
        this.selectedIndex = selectedIndex;
        if (b) {
            refresh();
        }
    }

    // Applies the gift ratio of the tier the amount falls into
    public String formatAmount(float amount) {
        float res = 1;
        // An empty list, or an amount below the first tier's lower limit, leaves the ratio at 1.
        // Otherwise tiers are walked in list order. Each tier whose upper limit the amount reaches
        // sets the ratio. The first tier whose upper limit lies above the amount also sets it and
        // ends the walk. Example: one tier with lower 100, upper 200, recharge 100 and gift 100,
        // and an amount of 150, gives res = 1 + 100/100 = 2, so 300 is formatted.
        if (data.size() > 0 && amount >= data.get(0).getLimitLower()) {
            for (RechargeEntity item : data) {
                if (amount >= item.getLimitUpper()) {
                    res = 1 + item.getMoneyGift() / item.getMoneyRchg();
                } else {
                    res = 1 + item.getMoneyGift() / item.getMoneyRchg();
                    break;
                }
            }
        }

        // Only an infinite ratio exceeds Float.MAX_VALUE; in that case the plain amount is
        // formatted instead of the product.
        if (res > Float.MAX_VALUE) {
            return PriceFormatter.format(amount);
        } else {
            return PriceFormatter.formatDecimal(amount * res);
        }
    }
}
