/*
 * Builds the order payment sheet: it works out the amount due from the order fare and coupon,
 * turns server pay-type entries into rows with icons, preselects a default method, and on confirm
 * reports the chosen method, coupon, kinship account and bank card to the listener. The
 * constructor must run initViews before buildPayTypes, because buildPayTypes reads payingAmount
 * and balance to decide eligibility. updateCost later recomputes the amount from a new cost and
 * rebuilds the whole pay-type list, replacing the adapter. The kinship account is chosen in a
 * separate KinshipListDialog, and its result is pushed back into the adapter.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.data.entity.BankCardPayEntity;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon.SelectCouponActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class PayDialog extends BaseDialog {

    private LinearLayout couponLayout;
    /**
     * Coupon id sent on confirm; it starts as the order's coupon and is replaced by updateCost.
     */
    private String couponUuid;
    private TextView titleView;
    private ViewGroup payTypeContainer;
    private PayTypeAdapter payTypeAdapter;
    private OrderVO order;
    private List<PayTypeEntity> payTypeEntities;
    private List<PayTypeItem> payTypes;
    private PayConfirmListener listener;
    private Context context;
    private TextView payingMoneyView;
    private TextView payingCouponView;
    /**
     * Chosen pay method; it stays null until a default or a tap selects one, and buildPayTypes
     * does not clear it.
     */
    private PayType payTypeSelected;
    private double balance;
    /**
     * Amount still due after the coupon, set by initViews and updateCost; every eligibility check
     * compares against it.
     */
    private double payingAmount;
    private TextView confirmButton;
    private TextView originalMoneyView;
    private List<KinshipEntity> kinshipList;
    /**
     * True only when some kinship account can cover payingAmount; recomputed on each
     * buildPayTypes.
     */
    private boolean hasEligibleKinship;
    private KinshipEntity selectedKinship;
    private String bankCardUuid;
    private String bankCardMobile;
    private TextView carNumView;
    private TextView payNameView;
    private TextView payMoneyView;

    public PayDialog(Context context, OrderVO order, List<PayTypeEntity> payTypeList, PayConfirmListener listener) {
        super(context, R.layout.dialog_pay);
        this.context = context;
        this.order = order;
        // A null or empty list falls back to the default list from PayTypeEntity.
        this.payTypeEntities = payTypeList == null || payTypeList.size() == 0 ?
                PayTypeEntity.getDefaultList() : payTypeList;
        this.listener = listener;

        if (this.order != null) {
            this.balance = this.order.getPassenger().getBalance();
        }
        initViews(context);
        bindClicks();
        buildPayTypes(this.order.getCouponRemark());

        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void buildPayTypes(String couponRemark) {
        // The list is kept across rebuilds but cleared, so each call holds only the current
        // entries.
        if (payTypes == null) {
            payTypes = new ArrayList<>();
        }
        payTypes.clear();
        // Each entry is mapped by a substring of its name, and the first match in the order below
        // wins; empty names are skipped, and names that match none of the checks add no row.
        for (int i = 0; i < payTypeEntities.size(); i++) {
            String name = payTypeEntities.get(i).getPayType();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (name.contains("银联")) {
                payTypes.add(new PayTypeItem(R.mipmap.union, name, PayType.UNION_PAY));
            } else if (name.contains("余额")) {
                payTypes.add(new PayTypeItem(R.mipmap.all_ic_balance_pay_nor, name, PayType.BALANCE_PAY));
            } else if (name.contains("微信")) {
                payTypes.add(new PayTypeItem(R.mipmap.all_ic_wechat_pay_nor, name, PayType.WECHAT_PAY));
            } else if (name.contains("支付宝")) {
                payTypes.add(new PayTypeItem(R.mipmap.all_ic_alipay_nor, name, PayType.ALI_PAY));
            } else if (name.contains("银行卡")) {
                payTypes.add(new PayTypeItem(R.drawable.zhifu_icon_xinyongka, name, PayType.BANK_PAY));
                // Bank card entries also record the first card's mobile and uuid from the entry
                // data for the confirm callback.
                BankCardPayEntity bankCard = parseBankCard(payTypeEntities.get(i).getData());
                if (bankCard != null) {
                    bankCardMobile = bankCard.getMobile();
                    bankCardUuid = bankCard.getUuid();
                }
            } else if (name.contains("现金")) {
                payTypes.add(new PayTypeItem(R.drawable.zhifu_icon_xinyongka, name, PayType.CASH_PAY));
            } else if (name.contains("亲情")) {
                payTypes.add(new PayTypeItem(R.mipmap.all_ic_balance_pay_nor, name, PayType.KINSHIP_PAY));
                // kinshipList is only reassigned when a kinship entry is present, so an earlier
                // list survives a rebuild without one.
                kinshipList = parseKinshipList(payTypeEntities.get(i).getData());
            }
        }
        payTypeContainer = findViewById(R.id.ll_pay_type_container);
        // Old views are removed so that each rebuild shows only the RecyclerView created here.
        payTypeContainer.removeAllViews();
        RecyclerView recyclerView = new RecyclerView(context);
        payTypeContainer.addView(recyclerView);

        hasEligibleKinship = false;
        // Picks the first account that covers payingAmount; if none can, the first account is
        // still kept as selectedKinship but hasEligibleKinship stays false. With amount 40,
        // accounts holding 10 and 60 give the second; accounts holding 10 and 20 give the first
        // with the flag false.
        if (kinshipList != null && kinshipList.size() > 0) {
            KinshipEntity selectedKinshipForSize = null;
            for (KinshipEntity kinshipEntity : kinshipList) {
                if (kinshipEntity.getMainAccountAmount() >= payingAmount) {
                    selectedKinshipForSize = kinshipEntity;
                    hasEligibleKinship = true;
                    break;
                }
            }
            if (selectedKinshipForSize == null) {
                selectedKinshipForSize = kinshipList.get(0);
            }
            selectedKinship = selectedKinshipForSize;
        }
        payTypeAdapter = new PayTypeAdapter(context, payTypes, balance, payingAmount, couponRemark, selectedKinship, hasEligibleKinship);
        // The click lambda keeps the flag's value from build time; a later rebuild installs new
        // lambdas with the new value.
        final boolean finalHasEligibleKinship = hasEligibleKinship;
        payTypeAdapter.setOnViewClickListener(R.id.lay_item, (position, view, item) -> onPayTypeClick(finalHasEligibleKinship, position, view, item));
        payTypeAdapter.setOnViewClickListener(R.id.tv_kinship, (position, view, item) -> onKinshipClick(position, view, item));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(payTypeAdapter);


        //默认选中支付方式
        for (int i = 0; i < payTypes.size(); ++i) {
            // Rows are checked in list order and the first that qualifies wins: kinship only if
            // eligible and the amount is non-zero, balance if it covers the amount or nothing is
            // due, any other type at once. With rows balance then a card, balance 5 and amount 20,
            // balance is skipped and the card row at index 1 is chosen.
            switch (payTypes.get(i).payType) {
                case KINSHIP_PAY: {
                    if (selectedKinship != null && hasEligibleKinship && payingAmount != 0) {
                        selectPayType(PayType.KINSHIP_PAY, i);
                        return;
                    }
                    break;
                }
                case BALANCE_PAY: {
                    if (balance >= payingAmount || payingAmount <= 0) {
                        selectPayType(PayType.BALANCE_PAY, i);
                        return;
                    }
                    break;
                }
                default: {
                    if (payingAmount <= 0) {
                        // With nothing due, a non-balance row selects BALANCE_PAY without
                        // highlighting any row.
                        selectPayType(PayType.BALANCE_PAY, null);
                    } else {
                        selectPayType(payTypes.get(i).payType, i);
                    }

                    return;
                }
            }
        }
    }

    private void onPayTypeClick(boolean finalHasEligibleKinship, int position, View view, PayTypeItem item) {
        // Balance rows show an insufficient-balance toast instead of being selected when the
        // balance is below the amount.
        if (item.payType == PayType.BALANCE_PAY && balance < payingAmount) {
            ToastUtils.getInstance().show("余额不足");
        } else if (item.payType == PayType.BALANCE_PAY) {
            selectPayType(item.payType, position);
        } else if (item.payType != PayType.KINSHIP_PAY ||
                (selectedKinship != null && finalHasEligibleKinship && payingAmount > 0)) {
            // Kinship rows get here only when an eligible account exists and something is due;
            // other rows also need a positive amount, so with 0 due only balance can be picked by
            // tap.
            if (item.payType != PayType.BALANCE_PAY && payingAmount > 0) {
                selectPayType(item.payType, position);
            }
        }
    }

    private void onKinshipClick(int position, View view, PayTypeItem item) {
        if (kinshipList == null || kinshipList.isEmpty()) {
            return;
        }
        // Opens a picker seeded with the current account; the picker only calls back for accounts
        // that cover payingAmount.
        new KinshipListDialog(context, kinshipList, selectedKinship, payingAmount, this::onKinshipPicked).show();
    }

    private void onKinshipPicked(KinshipEntity item, KinshipListDialog dialog) {
        // Closes the picker and passes the chosen account to the adapter; the selected pay type
        // itself is left unchanged.
        dialog.dismiss();
        this.selectedKinship = item;
        this.payTypeAdapter.setKinship(selectedKinship);
    }

    private void selectPayType(PayType payType, Integer index) {
        this.payTypeSelected = payType;
        // A null index changes the chosen type without moving the row highlight.
        if (index != null) {
            payTypeAdapter.setSelectedIndex(index);
        }
    }

    private List<KinshipEntity> parseKinshipList(String jsonArrayString) {
        // Returns null for empty data or for JSON that fails to parse, which leaves no kinship
        // accounts to offer.
        if (TextUtils.isEmpty(jsonArrayString)) {
            return null;
        }
        try {
            return JSON.parseArray(jsonArrayString, KinshipEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    private BankCardPayEntity parseBankCard(String data) {
        // Never returns null: empty data, an empty array or a parse failure give a new empty
        // entity; otherwise the first card in the array is returned.
        if (TextUtils.isEmpty(data)) {
            return new BankCardPayEntity();
        }
        try {
            List<BankCardPayEntity> result = JSON.parseArray(data, BankCardPayEntity.class);
            if (result == null || result.size() == 0) {
                return new BankCardPayEntity();
            }
            return result.get(0);
        } catch (Exception e) {
            return new BankCardPayEntity();
        }
    }

    private void initViews(Context context) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        titleView = findViewById(R.id.tv_money_title);
        couponLayout = findViewById(R.id.ll_coupon);
        payingMoneyView = findViewById(R.id.tv_paying_money);
        confirmButton = findViewById(R.id.tv_confirm_pay);
        originalMoneyView = findViewById(R.id.tv_total_money);
        // The strike-through marks the original fare as replaced by the amount due.
        originalMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        payingCouponView = findViewById(R.id.tv_paying_coupon);

        payMoneyView = findViewById(R.id.tv_pay_money);
        payNameView = findViewById(R.id.tv_pay_name);
        carNumView = findViewById(R.id.tv_car_num);

        if (order != null) {
            // Status 90 switches the title and hides the coupon row; any other status shows the
            // fare title and the coupon row.
            if (order.getMainStatus() == 90) {
                titleView.setText("超时取消费");
                couponLayout.setVisibility(View.GONE);
            } else {
                titleView.setText("车费");
                couponLayout.setVisibility(View.VISIBLE);
            }
        }

        //司机名字   班牌号
        if (order.getDriver() != null){
            payNameView.setText("支付" + order.getDriver().getName());
            carNumView.setText(order.getDriver().getPlateNumber());
        }

        // With a coupon, the amount due is total minus coupon fare, floored at 0 and rounded;
        // total 30 with coupon 5 gives 25, and with coupon 35 gives 0.
        if (!TextUtils.isEmpty(order.getCouponUuid())) {
            //共2部分 第一部分  待支付优惠券(-)
            SpanBuilder
                    .create("-").setColor(ContextCompat.getColor(getContext(), R.color.accent_color))
                    .append(PriceFormatter.format(order.getCouponFare()) + "元").setColor(ContextCompat.getColor(getContext(), R.color.accent_color))
                    .into(payingCouponView);
            //第二部分  实际待支付金额
            payingAmount = PriceFormatter.round(
                    order.getTotalFare() - order.getCouponFare() < 0 ?
                            0 : order.getTotalFare() - order.getCouponFare());
            couponUuid = order.getCouponUuid();
        } else {
            SpanBuilder.create("无可用优惠券")
                    .setColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor))
                    .into(payingCouponView);

            // Without a coupon the full total is due, and the confirm button label shows that
            // amount.
            payingAmount = order.getTotalFare();

            confirmButton.setText("确认支付" + PriceFormatter.format(payingAmount) + "元");
        }
        // The original fare is shown only when it exceeds the amount due, for example 40 against
        // 25.
        if (order.getOriginalFare() - payingAmount > 0) {
            originalMoneyView.setVisibility(View.VISIBLE);
            originalMoneyView.setText(order.getOriginalFare() + "");
        } else {
            originalMoneyView.setVisibility(View.GONE);
        }

        // The amount due is drawn large and bold between a smaller prefix and suffix.
        SpanBuilder
                .create(context.getString(R.string.pay_money_prefix)).setSize(14, context)
                .append(PriceFormatter.format(payingAmount)).setSize(30, context)
                .bold().append(context.getString(R.string.pay_money_suffix)).setSize(14, context)
                .into(payingMoneyView);

        payMoneyView.setText(PriceFormatter.format(order.getTotalFare()) + "元");
    }

    public void updateCost(CostVO costVO, String usingCouponUuid) {
        // The coupon id is replaced even when costVO is null, though the displayed amounts then
        // stay as they were.
        this.couponUuid = usingCouponUuid;
        if (costVO == null) {
            return;
        }
        // A missing coupon amount counts as 0, so the full total becomes due; otherwise the amount
        // due below is total minus coupon, floored at 0, so total 30 with coupon 12 gives 18.
        double couponMoney;
        this.balance = costVO.getBalance();
        //更新 待支付优惠金额
        if (costVO.getCouponMoney() == null) {
            //此处赋值=0，是为了方便下面计算待支付
            couponMoney = 0.0;
        } else {
            couponMoney = costVO.getCouponMoney();
        }

        if (costVO.getCouponMoney() == null) {
            SpanBuilder.create("不使用优惠券")
                    .setColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor))
                    .into(payingCouponView);
        } else {
            SpanBuilder
                    .create("-").setColor(ContextCompat.getColor(getContext(), R.color.accent_color))
                    .append(PriceFormatter.format(couponMoney) + "元").setColor(ContextCompat.getColor(getContext(), R.color.accent_color))
                    .into(payingCouponView);
        }

        //更新 待支付金额
        payingAmount = PriceFormatter.round(order.getTotalFare() - couponMoney < 0 ? 0 : order.getTotalFare() - couponMoney);
        SpanBuilder
                .create(context.getString(R.string.pay_money_prefix)).setSize(13, context)
                .append(PriceFormatter.format(payingAmount)).setSize(25, context)
                .append(context.getString(R.string.pay_money_suffix)).setSize(13, context)
                .into(payingMoneyView);

        payMoneyView.setText(PriceFormatter.format(order.getTotalFare()) + "元");

        // Uses the same visibility rule as initViews; the pay types are then rebuilt, which resets
        // rows, adapter and kinship eligibility against the new amount and runs the default
        // selection again.
        if (order.getOriginalFare() - payingAmount > 0) {
            originalMoneyView.setVisibility(View.VISIBLE);
            originalMoneyView.setText(order.getOriginalFare() + "");
        } else {
            originalMoneyView.setVisibility(View.GONE);
        }
        //刷新支付方式
        buildPayTypes(costVO.getCouponRemark());
    }

    private void bindClicks() {
        // Cancel closes the sheet; the other taps confirm, open the cost detail or open coupon
        // selection.
        setClickListener(R.id.tv_dialog_pay_cancel, BaseDialog::close);
        setClickListener(R.id.tv_confirm_pay, this::onConfirmClick);
        setClickListener(R.id.ll_pay_detail, this::onDetailClick);
        setClickListener(R.id.tv_paying_coupon, this::onCouponClick);
    }

    private void onConfirmClick(BaseDialog dialog) {
        if (payTypeSelected == null) {
            ToastUtils.getInstance().show(this.getContext().getString(R.string.select_pay_type_hint));
            return;
        } else if (payTypeSelected == PayType.KINSHIP_PAY && selectedKinship == null) {
            ToastUtils.getInstance().show(R.string.pay_kinship_not_select);
            return;
        }
        if (listener != null) {
            // selectedKinship may already be set by buildPayTypes while another method is chosen,
            // and its uuid is then passed too; an empty string is sent when no account is set.
            listener.onPayConfirmed(payTypeSelected, couponUuid, selectedKinship == null ? "" : selectedKinship.getUuid(), bankCardUuid, bankCardMobile);
        }
    }

    private void onDetailClick(BaseDialog dialog) {
        CostDetailActivity.startByOrder(context, order.getBusiUuid(), order.getUuid(), couponUuid);
    }

    private void onCouponClick(BaseDialog dialog) {
        // Coupon choice opens only for orders that came with a coupon, and it is given the coupon
        // currently in use.
        if (!TextUtils.isEmpty(order.getCouponUuid())) {
            SelectCouponActivity.start(context, order.getBusiUuid(), order.getUuid(), couponUuid);
        }
    }

    public interface PayConfirmListener {
        void onPayConfirmed(PayType payType, String couponUuid, String kinshipUuid, String bankCardUuid, String bankCardMobile);
    }

    /**
     * Row model read directly by the adapter: icon resource, display label and the pay type the
     * row selects.
     */
    public class PayTypeItem {
        int iconRes;
        String label;
        PayType payType;

        PayTypeItem(int iconRes, String label, PayType payType) {
            this.iconRes = iconRes;
            this.label = label;
            this.payType = payType;
        }
    }
}
