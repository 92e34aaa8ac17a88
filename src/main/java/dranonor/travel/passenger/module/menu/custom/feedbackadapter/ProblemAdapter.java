/*
 * Lists problem titles using the item_problem layout, setting tv_problem from each CustomVO's
 * getTitle. This adapter starts with an empty list where the two feedback adapters pass null.
 */
package dranonor.travel.passenger.module.menu.custom.feedbackadapter;

import android.content.Context;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.CustomVO;

/**
 * 问题列表 Adapter
 */
public class ProblemAdapter extends BaseAdapter2<CustomVO> {


    public ProblemAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_problem);
    }

    @Override
    public void convert(ViewHolder holder, int itemViewType, int position, CustomVO data) {
        holder.setText(R.id.tv_problem, data.getTitle());
    }
}
