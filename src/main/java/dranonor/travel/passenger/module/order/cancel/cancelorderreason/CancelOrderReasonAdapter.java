/*
 * Binds each CancelTagNewVO to an item_cancel_order_reason row, starting from an empty list that
 * the fragment fills and refreshes through setData and notifyDataChanged.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.CancelTagNewVO;

public class CancelOrderReasonAdapter extends BaseAdapter2<CancelTagNewVO> {

    public CancelOrderReasonAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_cancel_order_reason);
    }

    @Override
    public void convert(ViewHolder holder, int itemViewType, int position, CancelTagNewVO data) {
        holder.setText(R.id.reason, data.getTagName());
        ImageView ivSelect = (ImageView) holder.getView(R.id.select);
        ivSelect.setSelected(data.isSelected());
    }
}
