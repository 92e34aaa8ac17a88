/*
 * Binds activity-center entries into item_message rows of a refreshable list. The constructor
 * starts the adapter with an empty list and that layout, and convert fills one row per entry. The
 * icon is chosen from the entry's type and status, the title is a fixed string, the time is the
 * formatted push time and the body is the content text.
 */
package dranonor.travel.passenger.module.menu.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class MessageAdapter extends RefreshAdapter<ActivityCenterEntity> {

    /**
     * 初始化
     *
     * @param context 当前上下文
     */
    public MessageAdapter(Context context) {
        super(context, new ArrayList<ActivityCenterEntity>(), R.layout.item_message);

    }


    /**
     * 绑定数据
     *
     * @param holder         条目的视图持有者
     * @param viewType       当前数据类型
     * @param activityCenter 展示的数据实体类
     */
    @Override
    public void convert(ViewHolder holder, int viewType, int position, ActivityCenterEntity activityCenter) {
        ImageView imgType = (ImageView) holder.getView(R.id.img_type);
        // Type 1 gets the message icon and types 2 and 4 the service icon, with status 1 picking
        // the red variant. Any other type shows no icon.
        if (activityCenter.getType() == 1) {
            if (activityCenter.getStatus() == 1) {
                // Glide shows the placeholder while the picture loads. With no fallback or error
                // drawable set, it also shows the placeholder when getPic is null, so a type 1
                // entry with status 1 and no picture shows the red message icon.
                Glide.with(context).load(activityCenter.getPic()).placeholder(R.drawable.xiaoxizhongxi_icon_xiaoxi_red).into(imgType);
            } else {
                Glide.with(context).load(activityCenter.getPic()).placeholder(R.drawable.xiaoxizhongxi_icon_xiaoxi).into(imgType);
            }

        } else if (activityCenter.getType() == 2 || activityCenter.getType() == 4) {
            if (activityCenter.getStatus() == 1) {
                Glide.with(context).load(activityCenter.getPic()).placeholder(R.drawable.xiaoxizhongxin_icon_kefu_red).into(imgType);
            } else {
                Glide.with(context).load(activityCenter.getPic()).placeholder(R.drawable.xiaoxizhongxin_icon_kefu).into(imgType);
            }
        } else {
            // Loading a null model still goes through into(), which cancels any earlier request on
            // this ImageView and leaves it without an image.
            Glide.with(context).load((String) null).into(imgType);
        }

        holder.setText(R.id.tv_time, DateUtils.formatTime(Long.valueOf(activityCenter.getPushTime())));
        holder.setText(R.id.tv_title, "系统通知 ");
        // A null content becomes an empty string, so the row still overwrites whatever text the
        // content view showed before.
        String content = activityCenter.getContent() == null ? "" : activityCenter.getContent();
        holder.setText(R.id.tv_content, content);
    }
}
