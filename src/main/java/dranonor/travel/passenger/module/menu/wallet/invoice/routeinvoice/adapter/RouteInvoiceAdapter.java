/*
 * Lists invoiceable trips in a RefreshAdapter and tracks which rows are checked in a
 * SparseBooleanArray keyed by adapter position. The selection methods, the count, the fare total
 * and the uuid string all walk positions 0 to data.size()-1 over the same flags, so they agree
 * with each other for the current list. convert fills each row from its entity and sets the row's
 * checkbox from the flag at that row's position.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.OrderInvoiceEntity;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class RouteInvoiceAdapter extends RefreshAdapter<OrderInvoiceEntity> {

    public SparseBooleanArray getSelectedFlags() {
        return selectedFlags;
    }

    /**
     * Keyed by position, not by entity. A missing key reads as false, so rows added after
     * clearSelection count as unselected. Flags do not follow their entities if the list is
     * reordered.
     */
    private SparseBooleanArray selectedFlags = new SparseBooleanArray();


    public RouteInvoiceAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_route_invoice);
        // The list is empty at construction, so this loop does nothing here. It only has an effect
        // once data holds rows.
        clearSelection();
    }

    /**
     * Writes false for current positions only. Keys left from an earlier, longer list stay as they
     * were, but every method here stops at data.size() and ignores them.
     */
    public void clearSelection() {
        for (int i = 0; i < data.size(); i++) {
            selectedFlags.put(i, false);
        }
    }

    public void selectAll() {
        for (int i = 0; i < data.size(); i++) {
            selectedFlags.put(i, true);
        }
    }

    /**
     * Returns true for an empty list, because the loop never runs.
     */
    public boolean isAllSelected() {
        for (int i = 0; i < data.size(); i++) {
            if (!selectedFlags.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums getActualFare of the checked rows as a double, with no rounding. E.g. checked fares
     * 12.5 and 30 give 42.5.
     */
    public double getTotalFare() {
        double amount = 0.0;

        for (int i = 0; i < data.size(); i++) {
            boolean selected = selectedFlags.get(i);
            if (selected) {
                amount += data.get(i).getActualFare();
            }
        }

        return amount;
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (selectedFlags.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the uuids of the checked rows with commas. E.g. rows 0 and 2 checked, with uuids a and
     * c: the buffer becomes ",a,c", and removing the leading comma gives "a,c". With nothing
     * checked the result is an empty string.
     */
    public String getSelectedUuids() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (selectedFlags.get(i)) {
                buffer.append(",");
                buffer.append(data.get(i).getUuid());
            }
        }

        if (buffer.toString().startsWith(",")) {
            return buffer.toString().replaceFirst(",", "");
        } else {
            return buffer.toString();
        }
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, OrderInvoiceEntity invoiceEntity) {
        holder.setText(R.id.tv_start, invoiceEntity.getOriginAddress());
        holder.setText(R.id.tv_end, invoiceEntity.getDestAddress());
        // Creation time is shown as year-month-day hour:minute in 24-hour form.
        holder.setText(R.id.tv_time, DateUtils.format(invoiceEntity.getCreateTime(), "yyyy-MM-dd HH:mm"));
        TextView fareView = (TextView) holder.convertView.findViewById(R.id.can_invoice_money);
        // The fare and the unit suffix are separate spans, with different sizes and colours.
        SpanBuilder
                .of(PriceFormatter.formatPrice(invoiceEntity.getActualFare()))
                .color(ContextCompat.getColor(getContext(), R.color.text_primary))
                .size(20, getContext())
                .append(" 元")
                .size(12, getContext())
                .color(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                .into(fareView);
        // The checkbox is set from the flags each time the row is bound, so a changed flag shows
        // only after the row is rebound.
        holder.setChecked(R.id.cb_item, selectedFlags.get(position));
        // Appends the first suffix literal when getTypeTime() is 1 and the second for any other
        // value.
        holder.setText(R.id.tv_business, invoiceEntity.getBusinessName() + (invoiceEntity.getTypeTime() == 1 ? "·实时" : "·预约"));
    }
}
