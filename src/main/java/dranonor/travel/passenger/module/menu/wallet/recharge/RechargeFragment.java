/*
 * Runs the wallet recharge form. The user picks a preset amount from a grid or types one, then
 * picks a pay type from a list. The pay button validates the amount and sends it to the presenter,
 * a bank card screen or WechatPayHelper, depending on the type. Dagger fills presenter and
 * sessionManager in onAttach, before onCreateView reads the advance-recharge arguments, builds
 * both lists and registers the presenter on its bus. The presenter calls back through the View2
 * methods to fill presets, pay types, balance and bank cards, and to close the screen; checkMoney
 * sets payMoney just before each use.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.car.WechatPayHelper;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.data.entity.BankCardPayEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.RechargeEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.adapter.RechargeMoneyAdapter;
import dranonor.travel.passenger.module.menu.wallet.recharge.adapter.RechargePayAdapter;
import dranonor.travel.passenger.module.vo.BankCardPayVO;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.passenger.util.AppInstallUtil;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.GridSpacingDecoration;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.ToastUtils;

public class RechargeFragment extends BaseFragment implements RechargeContract.View2 {

    @Inject
    RechargePresenter presenter;
    @Inject
    AppUtils sessionManager;

    Unbinder unbinder;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.payRecyclerView)
    RecyclerView payRecyclerView;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.ll_input_money)
    LinearLayout llInputMoney;

    /**
     * -1 means no preset chosen; checkMoney treats any other value as the selected preset's
     * amount, and any edit to the box resets it to -1.
     */
    private float selectedMoney = -1;
    private boolean bankCardBound;
    private RechargeMoneyAdapter moneyAdapter;
    /**
     * bankName and cardCode are filled from the bank card pay type's first BankCardPayEntity,
     * bankName from its mobile and cardCode from its uuid, and go into BankCardPayVO on pay.
     */
    private String bankName;//银行预留手机号
    private String cardCode;//银行卡号
    private BankCardVO bankCard;
    /**
     * Overwritten from the clicked row and again from the adapter's selected row on every pay
     * click, so the click handler always uses the current selection.
     */
    private PayType payType;
    private RechargePayAdapter payTypeAdapter;
    //定义当前充值金额
    private float payMoney;
    /**
     * Raw amount string from the arguments, passed as the second presenter argument in advance
     * mode.
     */
    private String advanceMoney;

    /**
     * One row of the pay list: icon resource, the server label shown as-is, and the PayType used
     * to route the payment.
     */
    public class PayTypeItem {
        PayTypeItem(int icon, String label, PayType payType) {
            this.icon = icon;
            this.label = label;
            this.payType = payType;
        }

        public int icon;
        public String label;
        public PayType payType;

    }

    /**
     * List shown by the pay adapter; showPayTypes clears and refills it in place, then hands it to
     * the adapter again.
     */
    private List<PayTypeItem> payTypeItems = new ArrayList<>();
    /**
     * Holds only the default list loaded by initPayTypes; server lists passed to showPayTypes are
     * not stored here.
     */
    List<PayTypeEntity> payTypes = new ArrayList<>();
    /**
     * True hides the preset grid, pre-fills the amount and skips the 10 to 5000 range check.
     */
    private boolean advanceRecharge = false;

    /**
     * The keys are the same strings RechargeActivity uses for its intent extras, and onCreateView
     * reads them back.
     */
    public static RechargeFragment newInstance(boolean params,String advanceRechargeMoney) {
        Bundle args = new Bundle();
        args.putBoolean("PARAMS",params);
        args.putString("ADVANCERECHARGE_MONEY",advanceRechargeMoney);
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Read before initViews, which branches on advanceRecharge and advanceMoney.
        advanceRecharge = getArguments().getBoolean("PARAMS");
        advanceMoney = getArguments().getString("ADVANCERECHARGE_MONEY");
        initViews();
        // Paired with unregisterBus in onDestroyView.
        presenter.registerBus();
        return rootView;
    }

    private void initViews() {
        // Created in both modes because the text watcher below calls setSelectedIndex on it even
        // when the grid is hidden.
        moneyAdapter = new RechargeMoneyAdapter(getContext());
        // Advance mode hides the preset grid and, when an amount was passed, parses it as a double
        // and shows it formatted by PriceFormatter.
        if (advanceRecharge) {
            recyclerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(advanceMoney)){
                editMoney.setText(PriceFormatter.formatPrice(Double.parseDouble(advanceMoney), ""));
            }
        } else {
            // Three-column grid with 10 dp spacing; a click selects the preset through
            // onMoneySelected.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, ScreenUtils.dp2px(getContext(),10) ,true));
            recyclerView.setAdapter(moneyAdapter);
            moneyAdapter.setOnItemClickListener(this::onMoneySelected);
        }
        editMoney.clearFocus();
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Any edit clears the preset selection, so a typed amount and a preset never both
                // count; the input box is marked selected.
                moneyAdapter.setSelectedIndex(-1);
                selectedMoney = -1;
                llInputMoney.setSelected(true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {
                // A two-character text starting with 0 is cut to its first character, e.g. "05"
                // becomes "0" with the cursor at the end; the setText call fires the watcher again
                // with one character, which does not match.
                if(charSequence.toString().length()==2&&charSequence.toString().startsWith("0")){
                    editMoney.setText(charSequence.subSequence(0,1));
                    editMoney.setSelection(charSequence.subSequence(0,1).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text removes the selected state set in beforeTextChanged.
                if (editable.toString().isEmpty()) {
                    llInputMoney.setSelected(false);
                }
            }
        });
        //初始化支付方式
        initPayTypes();
    }

    //选中金额
    private void onMoneySelected(int position, View view, RechargeEntity entity) {
        // Outside advance mode the presenter hears about the preset click first; then the clicked
        // index and its amount become the current selection.
        if (!advanceRecharge) {
            presenter.onRechargeClick();
        }
        moneyAdapter.setSelectedIndex(position);
        selectedMoney = entity.getMoneyRchg();
    }

    //初始化支付方式
    private void initPayTypes() {
        // The default list is shown at once; showPayTypes later replaces the rows when the
        // presenter delivers a server list.
        payTypes.addAll(PayTypeEntity.getDefaultList());
        buildPayTypes(payTypes);
        payTypeAdapter = new RechargePayAdapter(getContext(), payTypeItems);
        if (payTypes.size() > 0) {
            payTypeAdapter.setSelectedIndex(0);
        }
        payRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        payTypeAdapter = new RechargePayAdapter(getContext(), payTypeItems);
        payRecyclerView.setAdapter(payTypeAdapter);

        payTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, View view, Object item) {
                onPayTypeSelected(position, view, (PayTypeItem) item);
            }

            // Stores the row's PayType and highlights the row; refresh redraws the list.
            public void onPayTypeSelected(int position, View view, PayTypeItem item) {
                payType = item.payType;
                payTypeAdapter.setSelectedIndex(position);
                payTypeAdapter.refresh();
            }


        });
    }

    /**
     * Injection runs here because onCreateView calls presenter.registerBus right away;
     * RechargeModule is given this fragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerRechargeComponent.builder()
                .appComponent(Application.initLogging())
                .rechargeModule(new RechargeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including after returning from the bank card screens the pay
        // button opens.
        presenter.loadAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses onCreateView: the bus registration ends, then ButterKnife sets the bound view
        // fields to null.
        presenter.unregisterBus();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each destruction posts EventMessage(101, null) on the default EventBus.
        EventBus.getDefault().post(new EventMessage(101, null));
    }

    @OnClick(R.id.tv_btn_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_pay://点击立即充值
                // Nothing happens unless checkMoney passes, and checkMoney is what sets payMoney.
                if (checkMoney()) {
                    if (payTypeItems.get(payTypeAdapter.getSelectedIndex()) == null) {
                        return;
                    }
                    // The pay type comes from the adapter's selected row at click time.
                    payType = payTypeItems.get(payTypeAdapter.getSelectedIndex()).payType;
                    switch (payType) {
                        case ALI_PAY:
                            if (!AppInstallUtil.isAlipayInstalled(getContext())) {
                                ToastUtils.getInstance().show("请先安装支付宝");
                                return;
                            }
                            // payMoney is sent as a float string, so 10 becomes "10.0"; advance
                            // mode adds advanceMoney as the second argument, otherwise an empty
                            // string is sent.
                            if (advanceRecharge) {//判断是否为预充值
                                presenter.submitRecharge(payMoney + "", advanceMoney);
                            } else {
                                presenter.submitRecharge(payMoney + "", "");//处理普通手动充值
                            }
                            break;
                        case BANK_PAY:
                            // With no card number the user is sent to card input; otherwise the
                            // code screen gets the card number, the amount string and the stored
                            // mobile.
                            if (cardCode == null || TextUtils.isEmpty(cardCode)) {//判断是否有银行卡号
                                CardInputActivity.start(getContext());
                                return;
                            }
                            CardCodeActivity.start(getContext(), new BankCardPayVO(cardCode, payMoney + "", bankName));
                            break;
                        case WECHAT_PAY:
                            if (!AppInstallUtil.isWeChatInstalled(getContext())) {
                                ToastUtils.getInstance().show("请先安装微信");
                                return;
                            }
                            // The request carries the session token from sessionManager, the
                            // amount string and an empty order id.
                            WechatEntity wechatEntity = new WechatEntity();
                            wechatEntity.setToken(RetrofitRequestTool.getToken(sessionManager));
                            wechatEntity.setMoney("" + payMoney);
                            wechatEntity.setOrderId("");
                            WechatPayHelper.getInstance(rootView.getContext()).launchChargeMiniProgram(wechatEntity,2);
                            break;
                        case UNION_PAY:
                            // Same argument pattern as ALI_PAY, but through queryPayStatus.
                            if (advanceRecharge) {//判断是否为预充值
                                presenter.queryPayStatus(payMoney + "", advanceMoney);
                            } else {
                                presenter.queryPayStatus(payMoney + "", "");//处理普通手动充值
                            }
                            break;
                        // BALANCE_PAY and any other type end here with a warning.
                        default: showWarning("请选择支付方式");
                    }
                }
                break;
        }
    }

    /**
     * Typed text takes priority over a preset. Outside advance mode it must be between 10 and 5000
     * inclusive, so "9.5" is refused and "10" accepted. Advance mode skips the range. Non-numeric
     * text is refused with a warning.
     */
    private boolean checkMoney() {
        String moneyStr = editMoney.getText().toString();
        if (!moneyStr.isEmpty()) {//已输入充值金额
            float money;
            try {
                // Float.valueOf also accepts forms such as "1e2", which passes as 100.
                money = Float.valueOf(moneyStr);
            } catch (NumberFormatException e) {
                showWarning("请选择充值金额");
                return false;
            }
            if (!advanceRecharge) {
                if (money < 10) {
                    showWarning("单笔最低充值10元");
                    return false;
                }
                if(money > 5000) {
                    showWarning("单笔最高充值5000元");
                    return false;
                }
            }
            payMoney = money;
            return true;
        }
        // Reached only with an empty box; a preset chosen in onMoneySelected or showRecords
        // supplies the amount without the range check.
        if (selectedMoney != -1) {//选中充值金额
            payMoney = selectedMoney;
            return true;
        }
        showWarning("请选择充值金额");
        return false;
    }


    @Override
    @Nullable
    public Context getContext() {
        // Returns the host activity, which is null once detached, hence @Nullable.
        return getActivity();
    }

    @Override
    public void showRecords(List<RechargeEntity> list) {
        // A null list or fewer than six records hides the grid and leaves selectedMoney unchanged;
        // otherwise the first record is preselected, so pay with an empty box uses its amount.
        if (list == null || list.size() < 6) {//设置推荐充值金额
            recyclerView.setVisibility(View.GONE);
            return;
        }

        moneyAdapter.setItems(list);//绑定数据

        RechargeEntity e = list.get(0);
        moneyAdapter.setSelectedIndex(0);
        selectedMoney = e.getMoneyRchg();
    }

    @Override
    public void resetForm() {
        // Clearing the box fires the text watcher, which also drops any preset selection.
        editMoney.setText("");
    }

    //充值成功
    @Override
    public void showPaySuccess() {

        showToast("充值成功");
        getActivity().finish();
    }

    //绑定银行卡回调
    @Override
    public void showBankCards(List<BankCardVO> bankCards) {
        // The flag is set even for an empty list; bankCard keeps its old value unless a first
        // entry exists.
        bankCardBound = true;
        if (bankCards != null && bankCards.size() > 0) {
            bankCard = bankCards.get(0);
        }
    }

    //清除充值表单
    @Override
    public void clearRechargeForm() {
        // Resets only the bound flag; the typed amount and bankCard stay.
        bankCardBound = false;
    }

    //支付取消
    @Override
    public void showPayCancelled() {

    }

    @Override
    public void showPayPending() {
        getActivity().finish();
    }

    @Override
    public void showRechargeAmount(int time) {
    }

    @Override
    public void showPayTypes(List<PayTypeEntity> data) {
        // payTypeItems is emptied before the null check, and for a null list the method returns
        // without calling setItems or refresh on the adapter.
        if (payTypeItems == null) {
            payTypeItems = new ArrayList<>();
        }
        payTypeItems.clear();
        if(data==null) return;
        buildPayTypes(data);
        payTypeAdapter.setItems(payTypeItems);
        payTypeAdapter.refresh();
    }

    @Override
    public void showPassenger(PassengerEntity data) {
        // data must be non-null; its balance is formatted by PriceFormatter.formatBalance.
        mTvBalance.setText("当前可用金额：" + PriceFormatter.formatBalance(data.getBalance()) + "元");
    }

    /**
     * Maps server labels to pay types by substring. The first match wins, checked in the order
     * balance, WeChat, Alipay, UnionPay, bank card. Empty or unmatched labels are skipped, and the
     * label is kept as the display text.
     */
    private void buildPayTypes(List<PayTypeEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            String payType = data.get(i).getPayType();
            if (TextUtils.isEmpty(payType))
                continue;
            else if (payType.contains("余额")) {
                payTypeItems.add(new PayTypeItem(R.drawable.zhifu_icon_yuer, payType, PayType.BALANCE_PAY));
            } else if (payType.contains("微信")) {
                payTypeItems.add(new PayTypeItem(R.mipmap.all_ic_wechat_pay_nor, payType, PayType.WECHAT_PAY));
            } else if (payType.contains("支付宝")) {
                payTypeItems.add(new PayTypeItem(R.mipmap.all_ic_alipay_nor, payType, PayType.ALI_PAY));
            } else if (payType.contains("银联")) {
                payTypeItems.add(new PayTypeItem(R.mipmap.union, payType, PayType.UNION_PAY));
            } else if (payType.contains("银行卡")) {
                payTypeItems.add(new PayTypeItem(R.drawable.zhifu_icon_xinyongka, payType, PayType.BANK_PAY));
                // Only the bank card entry's data is parsed; its uuid and mobile overwrite
                // cardCode and bankName, so with several bank card entries the last one wins.
                BankCardPayEntity bankCardPay = parseBankCardPay(data.get(i).getData());
                cardCode = bankCardPay.getUuid();
                bankName = bankCardPay.getMobile();
            }
        }
    }

    /**
     * Parses the text as a fastjson array and keeps the first element; empty text, a null or empty
     * array or any parse exception yields a new BankCardPayEntity, so the caller never gets null.
     */
    private BankCardPayEntity parseBankCardPay(String data) {
        if (TextUtils.isEmpty(data)) return new BankCardPayEntity();
        try {
            List<BankCardPayEntity> cardPay = JSON.parseArray(data, BankCardPayEntity.class);
            if (cardPay == null || cardPay.size() == 0) return new BankCardPayEntity();
            return cardPay.get(0);
        } catch (Exception e) {
            return new BankCardPayEntity();
        }
    }
}
