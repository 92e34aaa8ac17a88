/*
 * Renders rows of feedback history. Each row shows its content; replied items, meaning any status
 * other than 1, also show a replied label and the reply text. Tapping ll_content collapses or
 * expands the ll_reply block. The arrow icon follows ll_reply's current visibility, which lives on
 * the recycled row view rather than in the data, so the expanded state carries over when a row is
 * reused.
 */
package dranonor.travel.passenger.module.menu.custom.feedbackadapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.FeedbackVO;
import dranonor.travel.view.refreshview.RefreshAdapter;

/**
 * 意见反馈列表 Adapter
 */
public class FeedbackAdapter extends RefreshAdapter<FeedbackVO> {


    public FeedbackAdapter(Context context) {
        super(context, null, R.layout.item_feedback);
    }

    @Override
    public void convert(ViewHolder holder, int itemViewType, int position, FeedbackVO data) {
        holder.setText(R.id.tv_content, data.getContent());
        final LinearLayout ll_reply = (LinearLayout) holder.getView(R.id.ll_reply);
        // 状态 1：未回复
        if (data.getStatus() == 1) {
            holder.setVisibility(R.id.tv_state, View.INVISIBLE);
            holder.setVisibility(R.id.tv_pick_up, View.INVISIBLE);
            holder.setVisible(R.id.ll_content, false);
            holder.setText(R.id.tv_reply, "");
        } else {
            holder.setVisibility(R.id.tv_state, View.VISIBLE);
            holder.setVisibility(R.id.tv_pick_up, View.VISIBLE);
            holder.setText(R.id.tv_state, context.getString(R.string.replied));
            holder.setVisible(R.id.ll_content, true);
            holder.setText(R.id.tv_reply, "回复：" + data.getResult());
        }
        // The arrow comes from the row's current state: up when ll_reply is VISIBLE, down
        // otherwise.
        if (ll_reply.getVisibility() == View.VISIBLE) {
            holder.setImageResource(R.id.tv_pick_up, R.drawable.arrow_btn_up);
        } else
            holder.setImageResource(R.id.tv_pick_up, R.drawable.arrow_btn_down);
        holder.setOnClickListener(R.id.ll_content, v -> {
            // Only GONE expands the reply. INVISIBLE is treated like VISIBLE and collapses to
            // GONE.
            if (ll_reply.getVisibility() == View.GONE) {
                ll_reply.setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.tv_pick_up, R.drawable.arrow_btn_up);
            } else {
                ll_reply.setVisibility(View.GONE);
                holder.setImageResource(R.id.tv_pick_up, R.drawable.arrow_btn_down);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
