/*
 * Binds driver entries to rows built from item_driver_appoint for a refreshable list that starts
 * from an empty list handed to RefreshAdapter.
 */
package dranonor.travel.passenger.module.order.detail;

import android.content.Context;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class DriverAppointAdapter extends RefreshAdapter<DriverAppointEntity> {

    /**
     * Kept for Glide, which ties each avatar load to this context.
     */
    private final Context context;

    public DriverAppointAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_driver_appoint);
        this.context = context;
    }

    /**
     * Called for each row. The avatar view is cast to CircleImageView and shows the placeholder
     * until the image loads. The text fields are filled directly; e.g. a getTotalNum() of 12 reads
     * 已为您服务12单.
     */
    @Override
    public void convert(ViewHolder holder, int viewType, int position, DriverAppointEntity item) {
        CircleImageView ivDriver = (CircleImageView) holder.getView(R.id.iv_driver);
        // 展示司机头像
        com.bumptech.glide.Glide.with(context)
                .load(item.getAvatar())
                .placeholder(R.drawable.icon_shijitouxiang)
                .into(ivDriver);

        // 展示司机名称
        holder.setText(R.id.tv_driver_title, item.getDriverName());

        // 展示司机评分
        holder.setText(R.id.tv_sro, item.getScore() + "");

        // 展示司机完成接单的数量
        holder.setText(R.id.tv_driver_content, "已为您服务" + item.getTotalNum() + "单");
    }
}
