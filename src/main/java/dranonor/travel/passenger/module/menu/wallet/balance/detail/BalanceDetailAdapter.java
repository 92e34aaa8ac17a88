/*
 * Binds each balance-detail record to one item_balance_detail row of a refreshable list. The list
 * starts empty and is filled through the parent adapter.
 */
package dranonor.travel.passenger.module.menu.wallet.balance.detail;

import android.content.Context;

import java.sql.Date;
import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.view.refreshview.RefreshAdapter;

/**
 * 余额明细列表适配器
 */
public class BalanceDetailAdapter extends RefreshAdapter<BalanceDetailEntity> {

    public BalanceDetailAdapter(Context context) {
        super(context, new ArrayList<BalanceDetailEntity>(), R.layout.item_balance_detail);
    }

    @Override
    public void convert(ViewHolder holder, int layoutId, int position, BalanceDetailEntity item) {
        // A null remark or amount is shown as empty text, so the row never receives null.
        holder.setText(R.id.tv_title, item.getRemark() != null ? item.getRemark() : "");
        // The creation time is read as milliseconds since the epoch and shown to the minute in the
        // yyyy-MM-dd HH:mm pattern.
        holder.setText(R.id.tv_time, DateUtils.format(new Date(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.tv_money, item.getMoney() != null ? item.getMoney() : "");
    }
}
