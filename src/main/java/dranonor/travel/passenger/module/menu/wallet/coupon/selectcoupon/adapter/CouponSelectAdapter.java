/*
 * Lists coupons for the user to pick one. Each row is bound from a CouponVO. The pick is tracked
 * two ways: by uuid in selectedUuid, and by list position in the static selectedMap, where key -1
 * stands for picking no coupon. Taps on a row or on the header's none area rewrite the map and
 * refresh the whole list. setData and updateCoupons rebuild the map from selectedUuid, so the
 * earlier pick stays marked after new data loads. Because selectedMap is static, every adapter
 * instance reads and writes the same map.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.adapter.AdapterConfig;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.view.refreshview.RefreshAdapter;

public class CouponSelectAdapter extends RefreshAdapter<CouponVO> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Uuid of the picked coupon. The constructor seeds it, getSelectedUuid reads it back, and
     * picking none sets it to null.
     */
    private String selectedUuid;

    /**
     * Used only in the header text. It is set from outside and is not derived from the data size.
     */
    private int invoiceCount;

    public String getSelectedUuid() {
        return selectedUuid;
    }

    /**
     * Called only when the pick moves to none, not when a coupon is picked.
     */
    private OnSelectNoneListener noneSelectListener;

    // key -1 marks the "use no coupon" option
    private static SparseBooleanArray selectedMap = new SparseBooleanArray();

    public CouponSelectAdapter(Context context, String selectedUuid) {
        super(context, new ArrayList<>(), null);
        this.selectedUuid = selectedUuid;
    }

    public void setOnNoneSelectListener(OnSelectNoneListener listener) {
        noneSelectListener = listener;
    }


    /**
     * Position indexes both data and selectedMap, so a row's mark follows its position, not the
     * coupon object.
     */
    @Override
    public void convert(ViewHolder holder, int viewType, int position, CouponVO couponVO) {
        // Type 2 shows the amount with the "折" label and hides the yuan label. Type 1 shows the
        // yuan label and clears the type label. Any other type sets neither.
        if (couponVO.getType() == 2) {
            holder.setText(R.id.tv_money, PriceFormatter.formatNumber(Double.valueOf(couponVO.getMoney())));
            holder.setText(R.id.tv_type, "折");
            holder.setVisibility(R.id.tv_yuan, View.GONE);
        } else if (couponVO.getType() == 1) {
            holder.setText(R.id.tv_money, PriceFormatter.formatNumber(Double.valueOf(couponVO.getMoney())));
            holder.setText(R.id.tv_type, "");
            holder.setVisibility(R.id.tv_yuan, View.VISIBLE);
        }
        holder.setText(R.id.tv_title, couponVO.getName());
        holder.setText(R.id.tv_time, couponVO.getUseEndTime() + "到期");
        holder.setText(R.id.tv_rule, couponVO.getInstruction());

        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        checkBox.setVisibility(View.VISIBLE);
        // SparseBooleanArray.get returns false for a key it lacks, so a row missing from the map
        // shows unmarked. The mark is the box's selected state, not its checked state.
        checkBox.setSelected(selectedMap.get(position));

        // viewType 0 is TYPE_HEADER, which is given only to position 0. So only the first row's
        // layout fills the count text and wires the none area.
        if (viewType == 0) {
            holder.setText(R.id.tv_invoice_count, "有" + getInvoiceCount() + "张可用优惠券");
            holder.setOnClickListener(R.id.ll_select_none, view -> {
                onSelectNoneClicked(view);
            });
        }
        holder.setOnClickListener(R.id.ll_coupon, view -> {
            onCouponClicked(position, couponVO, view);
        });
    }

    @SensorsDataInstrumented
    private void onSelectNoneClicked(View v) {
        // Acts only when none is not already picked, so repeat taps neither refresh the list nor
        // call the listener again. Clearing every position afterwards leaves key -1 as the only
        // true entry among the keys it touches.
        if (!selectedMap.get(-1)) {
            selectedUuid = null;
            selectedMap.put(-1, true);
            clearSelection();
            notifyDataSetChanged();
            if (noneSelectListener != null) {
                noneSelectListener.onSelectNone();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCouponClicked(int position, CouponVO couponVO, View v) {
        // A tap on the row already picked changes nothing, so a coupon cannot be unpicked by
        // tapping it again; only the none area does that. Otherwise positions are cleared, -1 is
        // turned off and this position turned on.
        if (!selectedMap.get(position)) {
            clearSelection();
            selectedUuid = couponVO.getUuid();
            selectedMap.put(-1, false);
            selectedMap.put(position, true);
            notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    public void setInvoiceCount(int invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    @Override
    protected AdapterConfig<CouponVO> createItemTypeSupport() {
        return new AdapterConfig<CouponVO>() {
            @Override
            public int getLayoutId(int viewType) {
                return viewType == TYPE_HEADER ? R.layout.item_coupon_with_header : R.layout.item_coupon;
            }

            @Override
            public int getItemViewType(int position, CouponVO couponVO) {
                return position == 0 ? TYPE_HEADER : TYPE_ITEM;
            }
        };
    }

    /**
     * Appends the new page to data, then builds a fresh map over the whole list by comparing each
     * uuid with selectedUuid. For example, three coupons where the second matches give {0:false,
     * 1:true, 2:false}. The new map has no -1 key, so get(-1) then reads false. A null
     * selectedUuid marks nothing.
     */
    public void updateCoupons(List<CouponVO> coupons) {
        data.addAll(coupons);
        selectedMap = new SparseBooleanArray();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(selectedUuid)) {
                selectedMap.put(i, true);
            } else {
                selectedMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<CouponVO> vos) {
        super.setData(vos);
        refreshSelection();
    }

    /**
     * Marks positions against selectedUuid in the existing map, then sets -1 to false. After new
     * data arrives, none counts as picked only once it is tapped again.
     */
    private void refreshSelection() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUuid().equals(selectedUuid)) {
                selectedMap.put(i, true);
            } else {
                selectedMap.put(i, false);
            }
        }
        selectedMap.put(-1, false);
        notifyDataSetChanged();
    }

    /**
     * Sets only keys 0 to size-1 to false and leaves key -1 for the caller to set.
     */
    private void clearSelection() {
        for (int i = 0; i < data.size(); i++) {
            selectedMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public interface OnSelectNoneListener {
        void onSelectNone();
    }
}
