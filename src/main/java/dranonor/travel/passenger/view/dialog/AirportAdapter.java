/*
 * Binds airport entities into rows of item_airport_layout, showing each name and colouring only
 * the row whose adapter position equals the index fixed at construction. The selected index is
 * final, so moving the highlight means building a new adapter.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.AirportEntity;

/**
 * 机场列表适配器
 */
public class AirportAdapter extends BaseAdapter2<AirportEntity> {

    /**
     * Kept only to resolve the two colour resources in convert.
     */
    private final Context context;
    /**
     * Row position to highlight. A value matching no position, such as -1, leaves every row in the
     * normal colour.
     */
    private final int selectedIndex;

    public AirportAdapter(Context context, List<AirportEntity> items, int selectedIndex) {
        super(context, items, R.layout.item_airport_layout);
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(ViewHolder viewHolder, int viewType, int realPosition, AirportEntity item) {
        viewHolder.setText(R.id.tv_airport, item.getName());
        // Compared against realPosition, not viewType. Both branches set a colour, so a reused row
        // never keeps a stale highlight.
        if (selectedIndex == realPosition) {
            viewHolder.setTextColor(R.id.tv_airport, ContextCompat.getColor(context, R.color.dialog_item_sel_text_color));
        } else {
            viewHolder.setTextColor(R.id.tv_airport, ContextCompat.getColor(context, R.color.dialog_item_text_color));
        }
    }
}
