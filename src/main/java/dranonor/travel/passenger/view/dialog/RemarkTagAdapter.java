/*
 * Shows remark tags as toggle chips and keeps the chosen tag names in selectedTags, which the
 * caller reads through joinSelectedTags. Selection is keyed by tag name, so tags with the same
 * name share one state. The combined length of the chosen names is capped at 20 characters.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.utils.ToastUtils;

public class RemarkTagAdapter extends BaseAdapter2<TagEntity> {
    /**
     * Public and mutable; convert reads it on every bind, so outside changes appear after the next
     * notifyDataSetChanged.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();

    public RemarkTagAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_remark_tag);
    }

    @Override
    public void convert(ViewHolder viewHolder, int itemViewType, final int position, final TagEntity data) {
        TextView tvRemark = (TextView) viewHolder.getView(R.id.tv_remark_item);
        tvRemark.setSelected(selectedTags.contains(data.getTagName()));
        // On Lollipop and later, selected chips are raised by an elevation of 5 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (selectedTags.contains(data.getTagName())) {
                tvRemark.setTranslationZ(5);
            } else {
                tvRemark.setTranslationZ(0);
            }
        }
        tvRemark.setText(data.getTagName());
        tvRemark.setOnClickListener(v -> onTagClicked(data, tvRemark, v));
    }

    @SensorsDataInstrumented
    private void onTagClicked(TagEntity data, TextView tvRemark, View v) {
        if (selectedTags.contains(data.getTagName())) {
            selectedTags.remove(data.getTagName());
            // Flips the view at once, then every row is rebound from selectedTags.
            tvRemark.setSelected(!tvRemark.isSelected());
        } else if (!exceedsLimit(data.getTagName())) {
            selectedTags.add(data.getTagName());
            tvRemark.setSelected(!tvRemark.isSelected());
        }
        notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Counts the chosen names and the new one without separators. For example, 8 and 10 characters
     * plus 3 makes 21, which shows the toast and rejects the tag, while exactly 20 is allowed.
     */
    private boolean exceedsLimit(String tagName) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : selectedTags) {
            stringBuilder.append(tag);
        }
        stringBuilder.append(tagName);
        if (stringBuilder.length() > 20) {
            ToastUtils.getInstance().show("最多只能留言20个字哦");
            return true;
        }
        return false;
    }

    /**
     * For example, ["a", "b"] builds ",a,b" and dropping the first comma gives "a,b"; no selection
     * gives "".
     */
    public String joinSelectedTags() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : selectedTags) {
            stringBuilder.append(",");
            stringBuilder.append(tag);
        }
        return stringBuilder.toString().replaceFirst(",","");
    }
}
