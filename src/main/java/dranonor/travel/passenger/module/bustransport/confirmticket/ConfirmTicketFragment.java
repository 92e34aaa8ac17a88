/*
 * Shows one bus trip in one of two modes: buying tickets for a route, or viewing an existing
 * order. The newInstance factory that was used decides the mode; onCreateView reads its argument,
 * binds the matching views and starts the presenter, which calls back through the View2 methods
 * with order details, route updates, payment outcomes and errors. Seat taps update seatCount and
 * totalPrice, which the pay button and pay dialog then use. Balance and Alipay payments go through
 * the presenter, WeChat payment launches a mini program directly, and a pay result from the event
 * bus triggers an order reload.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.sql.Date;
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
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.passenger.pay.PaymentManager;
import dranonor.travel.passenger.util.AppInstallUtil;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.PayTypeDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;

/**
 * Serves both as the presenter's view and as the seat adapter's click listener, so seat taps
 * arrive in onClick.
 */
public class ConfirmTicketFragment extends BaseFragment implements OnItemClickListener, ConfirmTicketContract.View2 {


    /**
     * 布局
     */
    @BindView(R.id.tv_origin_city) TextView tvOriginCity;
    @BindView(R.id.tv_origin_city_address) TextView tvOriginCityAddress;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_dest_city_address) TextView tvDestCityAddress;
    @BindView(R.id.tv_dest_city) TextView tvDestCity;
    @BindView(R.id.tv_pay) TextView tvPay;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_remain_count) TextView tvRemainCount;
    @BindView(R.id.tv_seats) TextView tvSeats;
    @BindView(R.id.img_status) ImageView imgStatus;
    @BindView(R.id.ll_seats) RelativeLayout llSeats;
    @BindView(R.id.tv_apply_for_refund) TextView tvApplyForRefund;
    @BindView(R.id.head_view) HeadView headView;
    @BindView(R.id.tv_total_money) TextView tvTotalMoney;
    @BindView(R.id.tv_introduce) TextView tvIntroduce;
    @BindView(R.id.ll_buy) LinearLayout llBuy;


    /**
     * 数据/视图
     */
    private SelectPersonAdapter seatAdapter;
    /**
     * Comes from the arguments in order mode or later from showOrderDetail; refund and WeChat
     * payment read it.
     */
    private BusOrderDetailEntity orderDetail;
    /**
     * Set in purchase mode; its remaining-ticket count caps seat selection and its price drives
     * totalPrice.
     */
    private BusTransportRouteBean routeBean;
    /**
     * Starts at 1, so the first total shown equals one ticket price.
     */
    private Integer seatCount = 1;
    /**
     * Last computed total, which is handed to the pay dialog.
     */
    private double totalPrice;
    /**
     * Set to true by onPaySuccess and by a pay event of type 1.
     */
    public boolean paid;


    /**
     * 外部依赖
     */
    @Inject ConfirmTicketPresenter presenter;
    /**
     * Passed to RetrofitRequestTool.getToken when the WeChat payment request is built.
     */
    @Inject AppUtils userManager;


    /**
     * The item is the Integer seat count from the list built in setupSeatList.
     */
    @Override
    public void onClick(int position, View view, Object item) {
        selectSeatCount(position, view, (Integer) item);
    }


    /**
     * Puts the fragment in purchase mode by storing the route under KEY_BUS_ROUTE_BEAN, the key
     * onCreateView reads.
     */
    public static ConfirmTicketFragment newInstance(BusTransportRouteBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BUS_ROUTE_BEAN", bean);

        ConfirmTicketFragment fragment = new ConfirmTicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Order-mode counterpart, storing the order under KEY_BUS_ORDER_BEAN.
     */
    public static ConfirmTicketFragment newInstance(BusOrderDetailEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BUS_ORDER_BEAN", entity);

        ConfirmTicketFragment fragment = new ConfirmTicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_confirm_ticket, container, false);
        ButterKnife.bind(this, rootView);

        // Each factory sets only one key, so the other lookup yields null; if both were present,
        // initViews would prefer the route.
        routeBean = (BusTransportRouteBean) getArguments().getSerializable("KEY_BUS_ROUTE_BEAN");
        orderDetail = (BusOrderDetailEntity) getArguments().getSerializable("KEY_BUS_ORDER_BEAN");
        // With neither argument the layout stays unfilled, but the presenter is still started.
        if (routeBean != null || orderDetail != null) {
            initViews();
        }

        // presenter was injected in onAttach, which Android calls before onCreateView, so it is
        // non-null here.
        presenter.initialize();
        initEventBus();
        return rootView;
    }


    /**
     * Paired with the unregister in onDestroyView, so each created view registers once; EventBus
     * throws if a subscriber is registered twice.
     */
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // Purchase mode builds the seat picker before binding the route, then shows the total for
        // the default single seat.
        if (routeBean != null) {
            headView.setTitle("确认订单");
            setupSeatList();
            showRoute();
            updateTotalPrice(seatCount);
        } else {
            headView.setTitle("订单详情");
            bindOrderInfo();
        }
    }


    private void showRoute() {
        bindRouteInfo();
    }


    /**
     * Fills the views from orderDetail and switches the layout to order mode: seat picker and buy
     * bar hidden, seat count and refund button shown, and the remaining-count view turned into a
     * contact label that onViewClicked recognises by its text.
     */
    private void bindOrderInfo() {
        tvOriginCity.setText(orderDetail.getOriginCity());
        tvDestCity.setText(orderDetail.getDestCity());
        tvOriginCityAddress.setText(orderDetail.getOriginStation());
        tvDestCityAddress.setText(orderDetail.getDestStation());
        // departTime is taken as epoch milliseconds for the Date constructor, then formatted once
        // for the date and once for the time.
        tvDate.setText(DateUtils.format(new Date(orderDetail.getDepartTime()), "yyyy-MM-dd"));
        tvTime.setText(DateUtils.format(new Date(orderDetail.getDepartTime()), "HH:mm"));
        SpanBuilder.of("联系客服").color(ContextCompat.getColor(getContext(), R.color.accent_color)).into(tvRemainCount);
        SpanBuilder.of("单价").color(ContextCompat.getColor(getContext(), R.color.text_aid_minor)).append(" ￥" + orderDetail.getPrice()).color(ContextCompat.getColor(getContext(), R.color.light_primary_color)).into(tvPrice);
        recyclerView.setVisibility(View.GONE);
        llBuy.setVisibility(View.GONE);
        tvApplyForRefund.setVisibility(View.VISIBLE);
        llSeats.setVisibility(View.VISIBLE);
        tvSeats.setText(orderDetail.getPassSeat() + "人");

        // Only the values 2000, 3000 and 9000 change the refund button: 2000 enables it and hides
        // the status image, the other two disable it and show an image; any other value leaves the
        // button's earlier text and enabled state.
        int status = orderDetail.getStatus();

        switch (status) {
            case 2000:
                tvApplyForRefund.setText("申请退票");
                tvApplyForRefund.setEnabled(true);
                imgStatus.setVisibility(View.GONE);
                break;

            case 3000:
                tvApplyForRefund.setText("发车时间已过");
                tvApplyForRefund.setEnabled(false);
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.keyun_icon_yifache);
                break;

            case 9000:
                tvApplyForRefund.setText("已退票");
                tvApplyForRefund.setEnabled(false);
                imgStatus.setVisibility(View.VISIBLE);
                imgStatus.setImageResource(R.drawable.keyun_icon_yituipiao);
                break;
            default:
                break;
        }
    }


    /**
     * Fills the views from routeBean and shows the opposite set of sections to bindOrderInfo. The
     * remaining-count text is three coloured spans, so it never equals the contact label that
     * onViewClicked checks.
     */
    private void bindRouteInfo() {
        tvOriginCity.setText(routeBean.getOriginCity());
        tvDestCity.setText(routeBean.getDestCity());
        tvOriginCityAddress.setText(routeBean.getOriginStation());
        tvDestCityAddress.setText(routeBean.getDestStation());
        tvDate.setText(DateUtils.format(new Date(routeBean.getDepartTime()), "yyyy-MM-dd"));
        tvTime.setText(DateUtils.format(new Date(routeBean.getDepartTime()), "HH:mm"));
        SpanBuilder.of("剩余 ").color(ContextCompat.getColor(getContext(), R.color.text_aid_minor)).append("" + routeBean.getRemindTicket()).color(ContextCompat.getColor(getContext(), R.color.accent_color)).append("张").color(ContextCompat.getColor(getContext(), R.color.text_aid_minor)).into(tvRemainCount);
        SpanBuilder.of("单价").color(ContextCompat.getColor(getContext(), R.color.text_aid_minor)).append(" ￥" + routeBean.getPrice()).color(ContextCompat.getColor(getContext(), R.color.light_primary_color)).into(tvPrice);
        llBuy.setVisibility(View.VISIBLE);
        tvApplyForRefund.setVisibility(View.GONE);
        llSeats.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Offers seat counts 1 to 20 inclusive as a horizontal list; counts above the remaining
     * tickets stay listed and are rejected on tap.
     */
    private void setupSeatList() {
        seatAdapter = new SelectPersonAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(seatAdapter);

        List<Integer> list = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            list.add(i);
        }
        seatAdapter.setData(list);
        seatAdapter.setOnItemClickListener(this);
    }


    /**
     * 选择人数
     */
    public void selectSeatCount(int position, View view, Integer count) {
        // Example: with 3 tickets left, tapping 5 shows a toast and keeps the previous seatCount,
        // selection and total.
        if (count > routeBean.getRemindTicket()) {
            showToast("剩余座位数不足");
            return;
        }
        seatCount = count;
        // The adapter marks the position, not the count, as selected; because the list starts at
        // 1, position 2 holds count 3.
        seatAdapter.setSelectedNumber(position);
        seatAdapter.refresh();
        updateTotalPrice(seatCount);
    }


    private void updateTotalPrice(int count){
        // Example: a price of 35 and a count of 3 give 105.0, which PriceFormatter then formats.
        totalPrice = Double.valueOf(routeBean.getPrice()) * count;
        tvTotalMoney.setText("￥" + PriceFormatter.format(totalPrice));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Builds the component from the app-wide component returned by Application.initLogging and
        // a module holding this fragment as View2, then fills presenter and userManager; this must
        // happen before onCreateView uses the presenter.
        DaggerConfirmTicketComponent.builder()
                .appComponent(Application.initLogging())
                .module(new ConfirmTicketModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The presenter's onCleared runs on every start and its onDestroy on every stop, so these
        // hooks follow visibility rather than creation.
        presenter.onCleared();
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns a new bean with eight fields copied, so the presenter works on its own object rather
     * than on routeBean; fields not listed keep the bean's defaults.
     */
    private BusTransportRouteBean copyRouteBean() {
        BusTransportRouteBean bean = new BusTransportRouteBean();
        bean.setUuid(routeBean.getUuid());
        bean.setRemindTicket(routeBean.getRemindTicket());
        bean.setOriginCity(routeBean.getOriginCity());
        bean.setOriginStation(routeBean.getOriginStation());
        bean.setDestCity(routeBean.getDestCity());
        bean.setDestStation(routeBean.getDestStation());
        bean.setDepartTime(routeBean.getDepartTime());
        bean.setPrice(routeBean.getPrice());
        return bean;
    }


    @Override
    public void onWechatPrepared(WechatEntity entity) {
    }


    @OnClick({R.id.tv_pay, R.id.tv_remain_count, R.id.tv_apply_for_refund})
    public void onViewClicked(View view) {
        // 快速点击
        if (isFastClick()) return;

        switch (view.getId()) {
            // 联系客服
            case R.id.tv_remain_count:
                // Acts only when the text is the contact label set by bindOrderInfo; in purchase
                // mode this view shows remaining tickets and the tap is ignored. The dial action
                // is handed to requestPermission together with CALL_PHONE and the message to show
                // for it.
                if ("联系客服".equals(tvRemainCount.getText().toString())) {
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new Action0() {
                        @Override
                        public void call() {
                            PhoneUtils.callPhone(getContext(), getResources().getString(R.string.app_config_bus_phone)
                            );
                        }
                    }, getString(R.string.open_call_permission));
                }
                break;


            // 支付
            case R.id.tv_pay:
                // Checked again here because showRouteDetail may replace routeBean with a lower
                // remaining count after seats were chosen.
                if (seatCount > routeBean.getRemindTicket()) {
                    new ConfirmDialog(getContext(), null, "剩余座位数不足，请重新选择", "确定")
                            .setConfirmListener(BaseDialog::dismissDialog)
                            .show();
                    return;
                }

                // 下单
                presenter.submitOrder(copyRouteBean());
                break;


            case R.id.tv_apply_for_refund:
                // Refund is offered only once an order is known; the dialog shows the order's
                // remark, and only its confirm button sends refundOrder with the order uuid.
                if (orderDetail != null) {
                    new TwoButtonDialog(getContext(), "确定要退票吗？", orderDetail.getRemark())
                            .setConfirmListener((dialog) -> {
                                dialog.dismissDialog();
                                presenter.refundOrder(orderDetail.getUuid());
                            })
                            .setCancelListener((dialog) -> {
                                dialog.dismissDialog();
                            })
                            .show();
                }
                break;
        }
    }


    @Override
    public void showPayDialog(PassengerEntity user) {
        // Passes the current totalPrice; the chosen pay type comes back through startPayment.
        new PayTypeDialog(getContext(), user, totalPrice, payType -> startPayment(payType)).show();
    }


    /**
     * 按所选支付方式发起支付
     */
    private void startPayment(PayType payType) {
        // Balance and Alipay go through the presenter with the route uuid, seat count and a route
        // copy; WeChat skips the presenter and launches a mini program with the user token and,
        // when orderDetail is set, the order uuid.
        switch (payType) {
            // 余额支付
            case BALANCE_PAY:
                presenter.payByBalance(routeBean.getUuid(), seatCount, copyRouteBean());
                break;

            // 微信支付
            case WECHAT_PAY:
                // A missing app ends the flow with a toast before any request is built.
                if (!AppInstallUtil.isWeChatInstalled(getContext())) {
                    ToastUtils.getInstance().show("请先安装微信");
                    return;
                }

                String orderId = orderDetail != null ? orderDetail.getUuid() : "";

                WechatEntity entity = new WechatEntity();
                entity.setToken(RetrofitRequestTool.getToken(userManager));
                entity.setMoney("");
                entity.setOrderId(orderId);

                WechatPayHelper.getInstance(getContext().getApplicationContext()).launchChargeMiniProgram(entity, 1);
                break;


            // 支付宝支付
            case ALI_PAY:
                if (!AppInstallUtil.isAlipayInstalled(getContext())) {
                    ToastUtils.getInstance().show("请先安装支付宝");
                    return;
                }

                presenter.payByAli(routeBean.getUuid(), seatCount, copyRouteBean());
                break;
        }
    }


    @Override
    public void loadOrderDetail() {
        // Looks up the order by the route's uuid, so it does nothing when no route is held.
        if (routeBean != null) {
            presenter.loadOrderDetail(routeBean.getUuid());
        }
    }


    @Override
    public void showOrderDetail(BusOrderDetailEntity entity) {
        // Replacing the order and rebinding switches the screen into order mode even if it opened
        // in purchase mode; the title set in initViews is not changed.
        this.orderDetail = entity;
        bindOrderInfo();
    }


    @Override
    public void onRefundSuccess() {
        showToast("退票成功");
        presenter.reloadOrder();
    }


    @Override
    public void showErrorDialog(String msg) {
        new ConfirmDialog(getContext(), null, msg, "确定")
                .setConfirmListener(BaseDialog::dismissDialog)
                .show();
    }


    @Override
    public void showIntroduce(String introduce) {
        // A null introduce keeps the previous text; API 24 and above use the overload of
        // Html.fromHtml that takes a mode flag.
        if (introduce != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvIntroduce.setText(Html.fromHtml(introduce, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvIntroduce.setText(Html.fromHtml(introduce));
            }
        }
    }


    @Override
    public void showRouteDetail(BusTransportRouteBean bean) {
        // Refreshes purchase mode with new route data and recomputes the total for the current
        // seatCount, which is rechecked against the new remaining count only when pay is tapped.
        routeBean = bean;
        bindRouteInfo();
        updateTotalPrice(seatCount);
    }


    @Override
    public void onPaySuccess() {
        showToast("支付成功");
        paid = true;
        presenter.reloadOrder();
    }


    @Override
    public void openUrl(String redirectUrl) {
        PaymentManager.getInstance().payWithUms(getActivity(), redirectUrl, 1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResultEvent event) {
        // Delivered on the main thread, so view state and presenter calls stay on the UI thread;
        // events of any type other than 1 are ignored.
        if (event.type == 1) {
            paid = true;
            presenter.reloadOrder();
        }
    }
}
