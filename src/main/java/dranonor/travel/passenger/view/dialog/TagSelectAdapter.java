/*
 * Shows toggleable tags, starting from an empty list; a tap flips the tag's selected flag, the row
 * state and the text colour, then reports the list and a running count to an optional listener.
 * The count lives only in the adapter and changes only on taps.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.utils.StringUtils;

public class TagSelectAdapter extends BaseAdapter2<TagVO> {
    private final Context context;
    /**
     * Starts at 0 and is not worked out from the data, so tags already selected when data arrives
     * are not counted; each tap adds or removes one.
     */
    private int selectedCount = 0;
    private TagSelectionListener listener;

    public TagSelectAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), layoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder holder, int viewType, final int position, final TagVO tag) {
        holder.setText(R.id.tv_content, StringUtils.nullToEmpty(tag.getTagName()));
        
        // State and colour are set from the model on every bind, so the row always matches this
        // tag.
        if (tag.isSelected()) {
            holder.getView(R.id.rl_content).setSelected(true);
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.driver_bubble_highlight_color));
        } else {
            holder.getView(R.id.rl_content).setSelected(false);
            holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.charge_input));
        }
        
        holder.setOnClickListener(R.id.rl_content, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unclickable tags only log the tap and keep their state.
                if (tag.isUnClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                
                // The flag is read from the captured tag but written through getData() at the
                // bound position; both refer to the same item only while that position still holds
                // this tag.
                if (tag.isSelected()) {
                    selectedCount--;
                    holder.getView(R.id.rl_content).setSelected(false);
                    holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.charge_input));
                    getData().get(position).setSelected(false);
                } else {
                    selectedCount++;
                    holder.getView(R.id.rl_content).setSelected(true);
                    holder.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.driver_bubble_highlight_color));
                    getData().get(position).setSelected(true);
                }
                
                if (listener != null) {
                    // The listener receives the whole list, selected or not, together with the
                    // count.
                    listener.onSelectionChanged(getData(), selectedCount);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(TagSelectionListener listener) {
        this.listener = listener;
    }

    public interface TagSelectionListener {
        void onSelectionChanged(List<TagVO> selectedTags, int selectedCount);
    }
}
