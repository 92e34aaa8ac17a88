/*
 * Binds each payment-method row of the pay dialog from a PayDialog.PayTypeItem: the check mark,
 * icon, label, union badge, the balance row's remark, and the kinship row's tip and colour. The
 * amounts, remark and kinship flag come in through the constructor. selectedIndex and kinship can
 * change later through their setters, and each setter calls notifyDataSetChanged so convert binds
 * every row again. Both convert and the remark's click handler ask hasRechargeLink whether the
 * remark is a recharge link.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.utils.StringUtils;

public class PayTypeAdapter extends BaseAdapter2<PayDialog.PayTypeItem> {
    /**
     * -1 leaves every row unchecked until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    private double balance;
    /**
     * At exactly 0 only the balance row can show as checked, and non-balance names turn grey when
     * it is 0 or below.
     */
    private double payAmount;
    private String remark;
    private KinshipEntity kinship;
    private final boolean kinshipEnabled;

    /**
     * 构造方法
     */
    public PayTypeAdapter(Context context, List<PayDialog.PayTypeItem> datas,
                          double balance, double payAmount, String remark, KinshipEntity kinship, boolean kinshipEnabled) {
        super(context, datas, R.layout.item_pay_type);
        this.balance = balance;
        this.payAmount = payAmount;
        this.remark = remark;
        this.kinship = kinship;
        this.kinshipEnabled = kinshipEnabled;
    }

    @Override
    public void convert(ViewHolder viewHolder, int itemViewType, final int position, final PayDialog.PayTypeItem data) {
        // Example: with payAmount 0 and selectedIndex on a non-balance row, that row is drawn
        // unchecked, so no row appears checked.
        if (payAmount == 0) {
            if (data.payType == PayType.BALANCE_PAY) {
                /**
                 * 当笔订单金额为0时，余额可选中，其他方式不选
                 */
                viewHolder.getView(R.id.cb_pay_type_check).setSelected(position == selectedIndex);
            } else {
                viewHolder.getView(R.id.cb_pay_type_check).setSelected(false);
            }
        } else {
            viewHolder.getView(R.id.cb_pay_type_check).setSelected(position == selectedIndex);
        }
        viewHolder
                .setImageResource(R.id.iv_pay_type_icon, data.iconRes)
                .setText(R.id.tv_pay_type_name, data.label);
        if (data.payType == PayType.UNION_PAY) {
            viewHolder.getView(R.id.iv_pay_union).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.iv_pay_union).setVisibility(View.GONE);
        }
        if (data.payType == PayType.BALANCE_PAY) {
            viewHolder.getView(R.id.tv_coupon_remark).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tv_coupon_remark)).setText(StringUtils.toDisplayText(remark));
            // The remark is clickable on every balance row, but onRechargeClicked only opens
            // recharge when the remark ends with ">".
            viewHolder.setOnClickListener(R.id.tv_coupon_remark, v -> onRechargeClicked(v));
            // Both branches replace the remark set above with the balance to one decimal, e.g.
            // 12.34 shows as "（12.3元）", except that a recharge prompt is kept when the balance
            // cannot cover payAmount. The name colour is grey when the balance cannot
            // cover payAmount.
            if (balance < payAmount) {
                if (!hasRechargeLink()) {
                    ((TextView) viewHolder.getView(R.id.tv_coupon_remark)).setText("（" + PriceFormatter.format(balance, "#0.0") + "元）");
                }
                // 余额不足时，文字灰色
                ((TextView) viewHolder.getView(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            } else {
                ((TextView) viewHolder.getView(R.id.tv_coupon_remark)).setText("（" + PriceFormatter.format(balance, "#0.0") + "元）");
                ((TextView) viewHolder.getView(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
            }
        } else {
            // INVISIBLE rather than GONE keeps the remark's space in the layout.
            viewHolder.getView(R.id.tv_coupon_remark).setVisibility(View.INVISIBLE);
            // 当笔金额不大于0时文字灰色，否则为正常颜色
            if (payAmount <= 0) {
                ((TextView) viewHolder.getView(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            } else {
                ((TextView) viewHolder.getView(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
            }
            // Only non-balance rows set this tip's visibility; the balance branch leaves it as it
            // was.
            TextView tvKinshipTip = (TextView) viewHolder.getView(R.id.tv_kinship);
            if (data.payType == PayType.KINSHIP_PAY) {
                // Without kinship data the tip is emptied, but its visibility stays whatever an
                // earlier binding set.
                if (kinship == null) {
                    tvKinshipTip.setText("");
                } else {
                    tvKinshipTip.setVisibility(View.VISIBLE);
                    // The nickname in the aid colour is followed by a 12-size notice in the accent
                    // colour. For example, a main-account amount of 30 against payAmount 25.5
                    // gives "(余额充足)", 20 gives "(余额不足)", and equal amounts count as enough.
                    SpanBuilder.from(kinship.getMainAccountNickname())
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                            .append((kinship.getMainAccountAmount().doubleValue() >= payAmount) ? "(余额充足)" : "(余额不足)")
                            .setTextSize(12, true)
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.accent_color))
                            .into(tvKinshipTip);
                }
            } else {
                tvKinshipTip.setVisibility(View.GONE);

            }
            // Runs after the colour chosen above, so a kinship row with no data, or with the
            // feature switched off, is forced grey even when payAmount is positive.
            if (data.payType == PayType.KINSHIP_PAY && (kinship == null || !kinshipEnabled)) {
                ((TextView) viewHolder.getView(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            }
        }
    }

    /**
     * Opens recharge only for a link-style remark, then reports the click to the analytics SDK
     * whether or not anything opened.
     */
    @SensorsDataInstrumented
    private void onRechargeClicked(View view) {
        if (hasRechargeLink()) {
            RechargeActivity.start(context, false, "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rebinds all rows so the previous row's check mark is cleared.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the kinship tip and colour follow the new data; null empties the tip and
     * greys the name.
     */
    public void setKinship(KinshipEntity kinship) {
        this.kinship = kinship;
        notifyDataSetChanged();
    }

    /**
     * True for a non-empty remark ending in ">", e.g. "abc>"; null or empty gives false.
     */
    public boolean hasRechargeLink() {
        return !TextUtils.isEmpty(remark) && remark.endsWith(">");
    }
}
