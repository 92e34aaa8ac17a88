/*
 * Renders each TagEntity into the item layout passed in, setting tv_content to the tag name after
 * StringUtils.toDisplayText. The adapter starts with an empty list, so it shows nothing until the
 * base adapter is given data.
 */
package dranonor.travel.passenger.module.order.detail;

import android.content.Context;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.utils.StringUtils;

public class TagAdapter extends BaseAdapter2<TagEntity> {
    private final Context context;

    public TagAdapter(Context context, int layoutId) {
        super(context, new ArrayList<>(), layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int start, int end, TagEntity tagEntity) {
        holder.setText(R.id.tv_content, StringUtils.toDisplayText(tagEntity.getTagName()));
    }
}
