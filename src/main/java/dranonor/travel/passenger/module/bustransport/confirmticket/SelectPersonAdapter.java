/*
 * Lists seat counts as Integer items, each shown in one tv_number view. The row whose adapter
 * position equals selectedNumber is marked selected. The adapter starts with an empty list.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;

public class SelectPersonAdapter extends BaseAdapter2<Integer> {


    /**
     * Holds an adapter position, not an item value; it starts at 0, so the first row is selected
     * by default.
     */
    private int selectedNumber;

    public SelectPersonAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_select_person);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position,
                                 Integer integer) {
        // Concatenating with an empty string turns the Integer into text, so a null item is shown
        // as "null".
        holder.setText(R.id.tv_number, "" + integer);
        View view = holder.getView(R.id.tv_number);
        // Compares against the position rather than the value. For example, with items 1, 2, 3 and
        // selectedNumber 1, the row showing "2" is selected.
        if (getSelectedNumber() == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    /**
     * Only stores the position; rows already bound keep their old state until convert runs for
     * them again.
     */
    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

}
