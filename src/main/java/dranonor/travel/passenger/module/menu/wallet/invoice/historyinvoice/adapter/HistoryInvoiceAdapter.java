/*
 * Fills each row of the invoice history list from one invoice record, using the
 * item_history_invoice layout and starting from an empty list. Each row shows the creation time as
 * "yyyy-MM-dd HH:mm", the amount, the invoice header, a fixed type label and a status label chosen
 * from the record's numeric status.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class HistoryInvoiceAdapter extends RefreshAdapter<InvoiceEntity> {

    public HistoryInvoiceAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_history_invoice);
    }

    @Override
    public void convert(ViewHolder viewHolder, int itemViewType, int position, InvoiceEntity item) {
        //开票日期
        viewHolder.setText(R.id.tv_time, DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The amount is built as two spans: the formatted number at size 20 in the primary text
        // colour, then the unit "元" at size 12 in the secondary colour, all written into tv_money.
        SpanBuilder.create(PriceFormatter.formatMoney(item.getMoney()))
                .setTextSize(20, true)
                .setForegroundColor(ContextCompat.getColor(getContext(),R.color.text_primary))
                .append("元").setTextSize(12, true).setForegroundColor(ContextCompat.getColor(getContext(),R.color.text_aid_primary))
                .into((TextView) viewHolder.getView(R.id.tv_money));
        //发票抬头
        viewHolder.setText(R.id.tv_header, item.getHeader());
        // The type label does not come from the record, so every row shows the electronic invoice
        // text.
        viewHolder.setText(R.id.tv_invoice_type, "电子发票");

        // Status codes 1 to 6 each map to one label. Any other code sets nothing, so tv_status
        // keeps whatever text the view held before.
        switch (item.getStatus()) {
            case 1:
                // 待开票
                viewHolder.setText(R.id.tv_status, "待开票");
                break;
            case 2:
                //已开票
                viewHolder.setText(R.id.tv_status, "已开票");
                break;
            case 3:
                //已寄出
                viewHolder.setText(R.id.tv_status, "已寄出");
                break;
            case 4:
                //作废中
                viewHolder.setText(R.id.tv_status, "作废中");
                break;
            case 5:
                //已作废
                viewHolder.setText(R.id.tv_status, "已作废");
                break;
            case 6:
                //开票失败
                viewHolder.setText(R.id.tv_status, "开票失败");
                break;
        }


    }
}
