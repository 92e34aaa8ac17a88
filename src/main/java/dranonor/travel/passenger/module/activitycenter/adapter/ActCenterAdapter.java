/*
 * Binds each activity-center item into one row of the item_actitvity_center layout. The
 * RefreshAdapter base holds the item list, which starts empty, and calls convert for each row;
 * convert loads the picture through Glide and fills the title and content text.
 */
package dranonor.travel.passenger.module.activitycenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.ActCenterVO;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class ActCenterAdapter extends RefreshAdapter<ActCenterVO> {
    public ActCenterAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_actitvity_center);
    }

    @Override
    public void convert(ViewHolder holder, int viewType, int position, ActCenterVO item) {
        ImageView imgAcBg = (ImageView) holder.getView(R.id.img_act_bg);
        // The placeholder drawable shows until the picture at getPic() has loaded.
        Glide.with(context).load(item.getPic()).placeholder(R.drawable.active_pic_placeholder).into(imgAcBg);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
