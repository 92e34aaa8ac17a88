/*
 * Payment chooser that shows the amount due with one row each for balance, WeChat Pay and Alipay,
 * and reports the chosen PayType to OnPayTypeListener. The constructor runs setupViews,
 * bindButtons and initPayItems; initPayItems builds the rows and makes the first selection.
 * selectedType is the shared state. Row clicks set it through selectPayType, which also moves the
 * check mark, and the confirm button hands it to the listener. Row order matters, because the
 * rules treat index 0 as balance and 1 and 2 as online payment.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 说明：支付选择
 */

public class PayTypeDialog extends BaseDialog {
    /**
     * initPayItems replaces this default during construction.
     */
    private PayType selectedType = PayType.WECHAT_PAY;
    private List<PayItem> payItems;
    private ViewGroup container;
    private TextView moneyView;
    private TextView confirmButton;

    /**
     * Amount due, compared directly with the passenger balance; at zero or less the online rows
     * cannot be picked.
     */
    private double amount;
    private final PassengerEntity passenger;
    private OnPayTypeListener listener;
    private Context context;

    public interface OnPayTypeListener {
        void onPayType(PayType payType);
    }

    /**
     * 初始化支付方式弹框
     */
    public PayTypeDialog(Context context, PassengerEntity passenger,
                         double amount,
                         OnPayTypeListener listener) {
        // The fields are set before the helpers run, because setupViews formats amount and
        // initPayItems reads passenger and amount.
        super(context, R.layout.dialog_bus_pay);
        this.amount = amount;
        this.passenger = passenger;
        this.listener = listener;
        this.context = context;
        setupViews(context);
        bindButtons();
        initPayItems();
    }


    private void initPayItems() {
        payItems = new ArrayList<>();
        payItems.clear();

        // The balance label appends the raw balance value in brackets.
        payItems.add(new PayItem(R.drawable.zhifu_icon_yuer, getContext().getString(R.string.pay_by_balance) + "(" + passenger.getBalance() + ")", PayType.BALANCE_PAY));
        payItems.add(new PayItem(R.drawable.zhifu_icon_weixin, getContext().getString(R.string.pay_by_wechat), PayType.WECHAT_PAY));
        payItems.add(new PayItem(R.drawable.zhifu_icon_zhifubao, getContext().getString(R.string.pay_by_alipay), PayType.ALI_PAY));

        container = (ViewGroup) findViewById(R.id.ll_pay_type_container);
        // Clearing the container keeps child i matched to payItems index i, which selectPayType
        // relies on.
        container.removeAllViews();

        for (int i = 0; i < payItems.size(); i++) {
            PayItem payItem = payItems.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pay_type, container, false);
            ((ImageView) view.findViewById(R.id.iv_pay_type_icon)).setImageResource(payItem.iconRes);
            ((TextView) view.findViewById(R.id.tv_pay_type_name)).setText(payItem.label);

            // Balance is greyed when it is below the amount, and the online rows when the amount
            // is zero or less; e.g. balance 5 against amount 12 greys only the balance row.
            if (i == 0 && passenger.getBalance() < amount) {
                ((TextView) view.findViewById(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            } else if ((i == 1 || i == 2) && amount <= 0) {
                ((TextView) view.findViewById(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_aid_minor));
            } else {
                ((TextView) view.findViewById(R.id.tv_pay_type_name)).setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
            }

            // A local copy, because the lambda needs an effectively final index.
            int index = i;
            view.setOnClickListener(v -> {
                // Clicking the balance row selects it when the balance covers the amount, else shows
                // the low-balance toast. Online rows can be selected only when amount is positive.
                if (index == 0 && passenger.getBalance() < amount) {
                    ToastUtils.getInstance().show("余额不足");
                }
                else if (index == 0) {
                    selectPayType(payItem);
                }
                else if ((index == 1 || index == 2) && amount > 0) {
                    selectPayType(payItem);
                }
            });
            container.addView(view);
        }
        //支持余额支付，默认余额，否则，默认微信
        if (passenger.getBalance() >= amount || amount <= 0) {
            // Balance is preselected when it covers the amount or nothing is owed, e.g. amount 0
            // with balance 0; balance 5 against amount 12 preselects WeChat instead.
            selectPayType(payItems.get(0));
        } else {
            selectPayType(payItems.get(1));
        }

    }

    /**
     * 选择支付方式
     */
    private void selectPayType(PayItem item) {
        // Must run only once every row is in the container, since it reads one child per pay item.
        selectedType = item.payType;
        View child = null;
        for (int i = 0; i < payItems.size(); i++) {
            child = container.getChildAt(i);
            // Only the row whose type equals selectedType gets its check view selected; the check
            // views of the other rows are cleared.
            boolean b = selectedType == payItems.get(i).payType;
            child.findViewById(R.id.cb_pay_type_check).setSelected(b);
        }
    }

    private void setupViews(Context context) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);

        moneyView = (TextView) findViewById(R.id.tv_paying_money);//支付金额
        confirmButton = (TextView) findViewById(R.id.tv_confirm_pay);//确认支付
        // The amount is written larger, at size 25, than the prefix and suffix at size 13.
        SpanBuilder.from(context.getString(R.string.pay_money_prefix))
                .setTextSize(13, context).append(PriceFormatter.formatPrice(amount))
                .setTextSize(25, context).append(context.getString(R.string.pay_money_suffix))
                .setTextSize(13, context).into(moneyView);
    }

    /**
     * 取消点击事件，确定点击事件
     */
    private void bindButtons() {
        // Cancel closes the dialog without calling the listener.
        setOnClick(R.id.tv_dialog_pay_cancel, baseDialog -> baseDialog.close());
        setOnClick(R.id.tv_confirm_pay, baseDialog -> onConfirmPay(baseDialog));
    }

    /**
     * 确定支付逻辑
     */
    private void onConfirmPay(BaseDialog baseDialog) {
        // With no type chosen, a hint toast shows and the dialog stays open.
        if (selectedType == null) {
            ToastUtils.getInstance().show(getContext().getString(R.string.select_pay_type_hint));
            return;
        }
        if (listener != null)
            listener.onPayType(selectedType);
        // The dialog closes after reporting, even when there is no listener.
        baseDialog.close();
    }

    /**
     * Row model holding the icon, the label and the PayType that selectPayType compares with
     * selectedType.
     */
    private class PayItem {
        int iconRes;
        String label;
        PayType payType;

        PayItem(int iconRes, String label, PayType payType) {
            this.iconRes = iconRes;
            this.label = label;
            this.payType = payType;
        }
    }
}
