/*
 * Adapter for a single-choice list of tags: each row shows the tag name and a check box that is
 * checked only on the row at selectedPosition, and getSelectedTagName reads the chosen tag back
 * from the bound data.
 */
package dranonor.travel.passenger.module.order.needhelp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.TagVO;

public class NeedHelpAdapter extends BaseAdapter2<TagVO> {

    /**
     * Index into data of the chosen row, or -1 when nothing is chosen; convert compares it with
     * each row's position, and getSelectedTagName returns null for -1.
     */
    private int selectedPosition = -1;

    public NeedHelpAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_needhelp);
        reset();
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, TagVO vo) {
        holder.setText(R.id.tv_title, vo.getTagName());
        ((CheckBox) holder.getView(R.id.check_help)).setChecked(selectedPosition == position);
    }

    public void onItemSelected(int position, View view, TagVO vo) {
        selectedPosition = position;
        refresh();
    }

    public void reset() {
        selectedPosition = -1;
    }

    public String getSelectedTagName(){
        if (selectedPosition ==-1)
            return null;
        else
            return data.get(selectedPosition).getTagName();
    }
}
