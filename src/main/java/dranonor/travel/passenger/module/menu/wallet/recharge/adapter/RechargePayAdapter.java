/*
 * Binds payment-method choices to rows that show an icon, a label and a check mark on the selected
 * position. An extra badge appears only for union pay. The selected position is stored here so the
 * host can read it back with getSelectedIndex.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeFragment;

public class RechargePayAdapter extends BaseAdapter2<RechargeFragment.PayTypeItem> {
    /**
     * Defaults to 0, so the first method is checked at first. Setting it does not redraw; rows
     * show the new choice only after the adapter refreshes.
     */
    private int selectedIndex;

    public RechargePayAdapter(Context context, List<RechargeFragment.PayTypeItem> data) {
        super(context, data, R.layout.item_recharge_pay);
    }

    @Override
    public void convert(ViewHolder holder, int type, int position, RechargeFragment.PayTypeItem item) {
        if (item.payType == PayType.UNION_PAY) {
            holder.getView(R.id.iv_pay_union).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_pay_union).setVisibility(View.GONE);
        }
        holder.getView(R.id.cb_pay_type_check).setSelected(position == selectedIndex);
        holder.setImageResource(R.id.iv_pay_type_icon, item.icon)
                .setText(R.id.tv_pay_type_name, item.label);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
