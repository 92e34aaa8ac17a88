/*
 * Shows the image slots of a feedback form. A placeholder draws the add-photo icon and hides the
 * delete button; a real image loads its path through Glide and shows the delete button. A delete
 * tap reports the bound position to DeleteListener, which owns the list and rebinds it.
 */
package dranonor.travel.passenger.module.menu.custom.feedbackadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;

public class FeedbackImageAdapter extends BaseAdapter2<FeedbackImgVo> {

    public interface DeleteListener {
        void onDelete(int position);
    }

    private DeleteListener deleteListener;

    public FeedbackImageAdapter(Context context) {
        super(context, null, R.layout.item_feeedback_img);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void convert(ViewHolder holder, int itemViewType, int position, FeedbackImgVo data) {
        if (data.isShowAddImg()) {
            holder.setImageResource(R.id.img_feedback, R.drawable.btn_addphoto);
            holder.setVisibility(R.id.img_delete, View.INVISIBLE);
        } else {

            // The touxiang drawable is shown while the image file loads.
            Glide.with(getContext())
                    .load(data.getPath())
                    .placeholder(R.drawable.touxiang)
                    .into((ImageView) holder.getView(R.id.img_feedback));
            holder.setVisibility(R.id.img_delete, View.VISIBLE);
            holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // position is captured when the row is bound. deleteListener is called without
                    // a null check, so setDeleteListener must run before any real image is bound.
                    deleteListener.onDelete(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
