/*
 * Shows one order in one of four states, each drawn by its own holder: on the way, paying,
 * completed and cancelled. The presenter drives the screen through the view callbacks.
 * showViewType records the state, shows only that state's holder and starts only that holder's
 * flipper. updateOrderInfo and updateDriverInfo then branch on the recorded state to set the
 * header and feed the visible holder. Payment choices from the pay holder are sent to the
 * presenter or to card and wallet screens. EventBus messages about coupons and bank cards reload
 * the fare estimate or the pay types. onAttach must inject the presenter and pass the order uuid
 * before onCreateView builds the holders.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.car.UnionPayHelper;
import dranonor.travel.passenger.car.WechatPayHelper;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.CashPayEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.module.map.MapStatusProvider;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.order.cancel.cancelorderreason.CancelOrderReasonActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.order.detail.OrderState;
import dranonor.travel.passenger.module.order.needhelp.NeedHelpActivity;
import dranonor.travel.passenger.module.vo.BankCardPayVO;
import dranonor.travel.passenger.module.vo.CancelVO;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.passenger.module.vo.DriverVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.passenger.pay.PaymentManager;
import dranonor.travel.passenger.util.AppInstallUtil;
import dranonor.travel.passenger.view.dialog.CancelOrderDialog;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Provides the map's bottom offset through getZoomLevel and serves as the view that the
 * special-order presenter calls back into.
 */
public class SpecialDetailFragment extends BaseFragment implements MapStatusProvider, SpecialDetailContract.SpecialDetailView {

    public static final String TAG = "SpecialDetailFragment";

    /**
     * Injected in onAttach, so it is ready before onCreateView hands it to the holders.
     */
    @Inject
    SpecialDetailPresenter presenter;

    @Inject
    AppUtils user;

    private SpecialDetailHolder comeOverHolder;
    private SpecialDetailPayHolder payHolder;
    private SpecialDetailCompletedHolder completedHolder;
    private SpecialDetailCancelHolder cancelHolder;
    /**
     * Last state passed to showViewType. It stays null until that first call, which
     * updateDriverInfo and updateOrderInfo assume has already happened.
     */
    private OrderState viewType;
    private String orderUuid;
    /**
     * Last order from updateOrderInfo. The coupon event handler reads its enterprise business
     * uuid, so such an event should come only after an order has arrived.
     */
    private OrderVO order;
    /**
     * Coupon chosen through the type-100 event. Null means none was picked, or the choice was
     * cleared.
     */
    private String couponUuid;

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;

    @BindView(R.id.tx_head_title)
    TextView mTvHeadTitle;

    /**
     * Starts as true, so a recalculation before any coupon event uses the order's own coupon. A
     * type-100 event with no coupon sets it to false.
     */
    private boolean useCoupon = true;

    /**
     * The uuid is stored under KEY_ORDER_UUID, which onAttach reads back. A fragment made without
     * this factory would have no arguments there.
     */
    public static SpecialDetailFragment newInstance(String orderUuid) {
        Bundle args = new Bundle();
        SpecialDetailFragment fragment = new SpecialDetailFragment();
        args.putString("KEY_ORDER_UUID", orderUuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_taxi_detail, container, false);
        // Binds only the header subtree. That covers the back icon, the title and the back click;
        // each holder binds its own part of the layout.
        ButterKnife.bind(SpecialDetailFragment.this, rootView.findViewById(R.id.fl_detail_header));
        setupHeader();

        // Paired with the unregister in onDestroy. The event handlers below then run only while
        // the fragment is alive.
        EventBus.getDefault().register(this);
        presenter.registerEventBus();
        // All four holders must exist before loadTags. The presenter's callbacks, such as
        // showViewType, dereference every one of them.
        comeOverHolder = new SpecialDetailHolder(rootView.findViewById(R.id.rl_come_over), presenter, this);
        payHolder = new SpecialDetailPayHolder(rootView.findViewById(R.id.rl_taxi_paying), presenter, this);
        completedHolder = new SpecialDetailCompletedHolder(rootView.findViewById(R.id.rl_taxi_completed), presenter, this);
        cancelHolder = new SpecialDetailCancelHolder(rootView.findViewById(R.id.rl_taxi_cancel), presenter, this);
        presenter.loadTags();
        return rootView;
    }

    private void setupHeader() {
        mImgHeadLeft.setImageResource(R.mipmap.home_ic_back_nor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting in onAttach ensures the presenter exists before onCreateView passes it to the
        // holders.
        SpecialDetailComponentImpl.builder()
                .appComponent(Application.initLogging())
                .module(new SpecialDetailModule(this))
                .build().inject(this);
        orderUuid = getArguments().getString("KEY_ORDER_UUID");
        // The presenter gets the order uuid here, before the loadTags call in onCreateView and
        // before any later loads.
        presenter.setOrderUuid(orderUuid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's resume and pause follow the fragment's lifecycle so it can start and
        // stop its work together with the screen.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus in the same order it registered: the fragment first, then the
        // presenter.
        EventBus.getDefault().unregister(this);
        presenter.unregisterEventBus();
        presenter.destroy();
    }

    // Type 100 carries the chosen coupon uuid, type 101 asks for the cost again
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Example: with no event yet, couponUuid is null and useCoupon is true, so a type-101
        // event uses the order's coupon, or "" if it has none. A type-100 event carrying "c1"
        // stores "c1", and later type-101 events reuse "c1". A type-100 event with null data sets
        // useCoupon to false, and every later type-101 sends "".
        if (eventMessage.getType() == 100) {
            couponUuid = (String) eventMessage.getData();
            useCoupon = couponUuid != null;
            presenter.loadFareEstimate(order.getEntBusiUuid(), orderUuid, couponUuid == null ? "" : couponUuid);
        } else if (eventMessage.getType() == 101) {
            if (useCoupon) {
                if (couponUuid != null) {
                    presenter.loadFareEstimate(order.getEntBusiUuid(), orderUuid, couponUuid);
                } else {
                    presenter.loadFareEstimate(order.getEntBusiUuid(), orderUuid, order.getCouponUuid() == null ? "" : order.getCouponUuid());
                }
            } else {
                presenter.loadFareEstimate(order.getEntBusiUuid(), orderUuid, "");
            }
        }
    }


    /**
     * 绑定银行卡
     *
     * @param event 绑定银行卡事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardBindEvent event) {
            // Only status 1 reloads the pay types; any other status is ignored.
            if (event.status == 1) {
                //绑定成功后
                presenter.loadPayTypes();
            }
    }

    @Override
    public void showViewType(OrderState viewType) {
        // Logs the state name, then hides every holder except one.
        Logger.d(TAG, "showViewType: " + viewType.name());
        this.viewType = viewType;
        // Exactly one holder is shown and flipping for each of the four states. The COMPLETED and
        // CANCELED cases also close any open pay dialog. A state outside these four is still
        // recorded, but it changes nothing on screen.
        switch (viewType) {
            case ON_GOING:
                comeOverHolder.mViewFlipper.startFlipping();
                payHolder.mViewFlipper.stopFlipping();
                completedHolder.mViewFlipper.stopFlipping();
                cancelHolder.mViewFlipper.stopFlipping();
                comeOverHolder.setVisible(true);
                payHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(false);
                break;
            case PAYING:
                comeOverHolder.mViewFlipper.stopFlipping();
                payHolder.mViewFlipper.startFlipping();
                completedHolder.mViewFlipper.stopFlipping();
                cancelHolder.mViewFlipper.stopFlipping();
                comeOverHolder.setVisible(false);
                payHolder.setVisible(true);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(false);
                break;
            case COMPLETED:
                comeOverHolder.mViewFlipper.stopFlipping();
                payHolder.mViewFlipper.stopFlipping();
                completedHolder.mViewFlipper.startFlipping();
                cancelHolder.mViewFlipper.stopFlipping();
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setVisible(true);
                cancelHolder.setVisible(false);
                payHolder.dismissPayDialog();
                break;
            case CANCELED:
                comeOverHolder.mViewFlipper.stopFlipping();
                payHolder.mViewFlipper.stopFlipping();
                completedHolder.mViewFlipper.stopFlipping();
                cancelHolder.mViewFlipper.startFlipping();
                comeOverHolder.setVisible(false);
                payHolder.setVisible(false);
                completedHolder.setVisible(false);
                cancelHolder.setVisible(true);
                payHolder.dismissPayDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public int getZoomLevel() {
        // Returns the distance in pixels from the top of the safe-center view to the bottom of the
        // screen, or 0 when the view is absent. Example: screen height 1920 and view top at y 1500
        // give 420.
        View view = rootView.findViewById(R.id.ll_safe_center);
        if (view == null) return 0;

        int[] location = new int[2];
        int screentHeight = ScreenUtils.getScreenHeight(requireContext());
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标

        return screentHeight - location[1];
    }

    @Override
    public void updateDriverInfo(DriverVO driver) {
        // A cancelled order gets no driver update here. A completed order uses bindDriver, while
        // the other two states use updateDriver.
        switch (viewType) {
            case ON_GOING:
                comeOverHolder.updateDriver(driver);
                break;
            case PAYING:
                payHolder.updateDriver(driver);
                break;
            case COMPLETED:
                completedHolder.bindDriver(driver);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateOrderInfo(OrderVO orderVO) {
        Logger.d(TAG, "updateOrderInfoView");
        order = orderVO;
        // Preferences that hold the flag deciding whether the prevention dialog appears.
        SharedPreferences sp = getContext().getSharedPreferences("Anda",
                Context.MODE_PRIVATE);
        switch (viewType) {
            case ON_GOING:
                // Picks the header title from the sub-status. Codes not listed leave the title
                // unchanged, but the order still reaches the holder below.
                switch (orderVO.getSubStatus()) {
                    case 20100:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        comeOverHolder.showDepartTime(DateUtils.formatTime(orderVO.getDepartTime()));
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                    case 20200:
                        mTvHeadTitle.setText(R.string.come_over_title);
                        // The prevention dialog appears at 20200 while the flag is true, which is
                        // also the default when the flag is unset.
                        if (sp.getBoolean("ISSHOWPREVEN", true)) {
                            comeOverHolder.showPreventionDialog();
                        }
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                    case 20300:
                        // Reaching 20300 writes the flag back to true. commit saves it at once,
                        // before the arrival view is shown.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("ISSHOWPREVEN", true);
                        editor.commit();
                        mTvHeadTitle.setText(R.string.arrived_title);
                        comeOverHolder.showDriverArrived();
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                    case 20400:
                    case 20500:
                        mTvHeadTitle.setText(R.string.ongoing_title);
                        comeOverHolder.showTripStarted();
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                    case 40200:
                        mTvHeadTitle.setText(R.string.complete_title);
                        mImgHeadLeft.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Runs for every ON_GOING sub-status, so the holder always has the latest order.
                // showCancelDialog later reads that order.
                comeOverHolder.setOrder(orderVO);
                break;
            case PAYING:
                ((OrderDetailActivity) requireActivity()).onPaying();
                mTvHeadTitle.setText(R.string.paying_title);
                payHolder.setOrder(orderVO);
                mImgHeadLeft.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                // Only 40100 and 40200 change the title. The order is bound to the completed
                // holder whatever the sub-status.
                switch (orderVO.getSubStatus()) {
                    case 40100:
                        mTvHeadTitle.setText(R.string.evaluating_title);
                        break;
                    case 40200:
                        mTvHeadTitle.setText(R.string.completed_title);
                        break;
                    default:
                        break;
                }
                completedHolder.bindOrder(orderVO);
                mImgHeadLeft.setVisibility(View.VISIBLE);
                break;
            case CANCELED:
                // order was set to orderVO above, so this reads the same sub-status. Code 90301
                // shows the closed title and any other shows the cancelled one.
                mTvHeadTitle.setText(order.getSubStatus() == 90301 ? R.string.closed : R.string.canceled);
                cancelHolder.bindOrder(orderVO);
                mImgHeadLeft.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void openNeedHelp(String uuid) {
        NeedHelpActivity.start(getContext(), uuid);
    }

    @Override
    public void onPayTypeSelected(PayType payType, String cardUuid, String personUuid, String bandCardCode, String bankName, OrderVO orderVO) {
        // Repeated fast taps are ignored, so one selection cannot start two payments.
        if (isFastClick()) {
            return;
        }
        // Balance and kinship payments go straight to the presenter. Each of the two wallet
        // options first checks that its app is installed; if not, it shows a toast and returns
        // without calling anything.
        if (payType == PayType.BALANCE_PAY) {
            presenter.requestPayment(cardUuid, orderVO);
        } else if (payType == PayType.ALI_PAY) {
            if (!AppInstallUtil.isAliPayInstalled(getContext())) {
                ToastUtils.getInstance().show("请先安装支付宝");
                return;
            }
            presenter.cancelOrder(cardUuid);
        } else if (payType == PayType.WECHAT_PAY) {
            if (!AppInstallUtil.isWechatInstalled(getContext())) {
                ToastUtils.getInstance().show("请先安装微信");
                return;
            }
            WechatEntity wechatEntity = new WechatEntity();
            wechatEntity.setToken(RetrofitRequestTool.getToken(user));
            // The amount is left empty, and the order id comes from this fragment's orderUuid
            // rather than from orderVO.
            wechatEntity.setMoney("");
            wechatEntity.setOrderId(orderUuid);
            WechatPayHelper.getInstance(getContext()).launchChargeMiniProgram(wechatEntity, 1);
        } else if (payType == PayType.KINSHIP_PAY) {
            presenter.payWithCoupon(cardUuid, personUuid);
        } else if (payType == PayType.BANK_PAY) {
            // A saved card code goes to the code entry screen with the order and card details.
            // With no code, the user goes to card input instead.
            if (!TextUtils.isEmpty(bandCardCode)) {
                CardCodeActivity.start(getContext(), new BankCardPayVO(bandCardCode, orderUuid, cardUuid, bankName));
            } else {
                CardInputActivity.start(getContext());
            }
        } else if (payType == PayType.CASH_PAY) {
            presenter.loadCashPayInfo();
        }
        else if (payType == PayType.UNION_PAY){
            presenter.updateRemark(cardUuid);
        }
    }

    @Override
    public void onOrderPaid(OrderVO orderVO) {
        toast("支付成功");
        // The reason screen opens only when an order came back, but the order is refreshed in
        // either case.
        if (orderVO != null) {
            CancelOrderReasonActivity.start(getContext(), orderVO.getUuid(), orderVO.getSubStatus());
        }
        presenter.refreshOrder();
    }

    @Override
    public void dialPhone(String uuid) {
        PaymentManager.getInstance().payWithUms(getActivity(), uuid, 1);
    }

    @Override
    public void onWechatResult(WechatEntity wechatEntityResult) {

    }

    @Override
    public void shareOrder(String cardUuid) {
         UnionPayHelper.getInstance(getActivity()).startUnionPay(cardUuid);
    }


    /**
     * 亲属支付完成
     */
    @Override
    public void onFamilyPaySuccess() {
        toast("亲情账户支付成功");
        // Each success callback shows its toast and then refreshes the order. The refresh lets the
        // presenter move the screen to the next state.
        presenter.refreshOrder();
    }

    /**
     * 银行卡支付完成
     */
    @Override
    public void onBankPaySuccess() {
        toast("银行卡支付成功");
        presenter.refreshOrder();
    }



    @Override
    public void showTags(List<TagVO> tagVOList) {
        // Tags go only to the completed holder, which offers them during rating.
        completedHolder.setTags(tagVOList);
    }

    @Override
    public void onEvaluationSuccess(int starNumber, String tags, String orderUuid) {
        toast(getString(R.string.eva_successe));
        // The title is set to completed directly, without waiting for the next order update. The
        // holder then shows the submitted stars and tags.
        mTvHeadTitle.setText(R.string.completed_title);
        completedHolder.bindEvaluation(starNumber, tags, orderUuid);
    }

    @Override
    public void showCost(CostVO cost, String waitingTime) {
        // the cost for the coupon picked in the pay dialog (waitingTime carries its uuid)
        payHolder.payDialog.updateCost(cost, waitingTime);
    }

    @Override
    public void showPayTypes(List<PayTypeEntity> payTypeEntityList, boolean currentSupportPayCard) {
        // The list and the card-support flag go unchanged to the pay holder, which builds the
        // dialog from them.
        payHolder.showPayDialog(payTypeEntityList, currentSupportPayCard);
    }

    @Override
    public void resetPayHolder() {
        payHolder.dismissPayDialog();
    }

    @Override
    public void showCashPayDialog(CashPayEntity entity) {
        // A null entity shows nothing. Otherwise the confirm button only closes the dialog.
        if (entity == null) {
            return;
        }
        new ConfirmDialog(getContext(), entity.getTitle(), entity.getContent(), "我知道了")
                .setConfirmListener(new BaseDialog.DialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.close();
                    }
                }).show();
    }

    @Override
    public void showCancelDialog(CancelVO cancelVO) {
        new CancelOrderDialog(rootView.getContext(),
                cancelVO.getDescription(),
                cancelVO.getDetails(),
                "",
                new CancelOrderDialog.OnCancelOrderListener() {
                    @Override
                    public void onConfirmCancel() {
                        // Uses the order last given to comeOverHolder through setOrder, which
                        // updateOrderInfo does for every ON_GOING update.
                        presenter.cancelOrderWithReason(comeOverHolder.order.getUuid(), comeOverHolder.order.getSubStatus());
                    }

                    @Override
                    public void onKeepOrder() {
                    }
                }).show();
        // The cancel info is shown in the holder right away, whether the user confirms or keeps
        // the order.
        comeOverHolder.showCancelInfo(cancelVO.getDescription(), cancelVO.getDetails());
    }

    void showCallPoliceDialog() {
        // The negative button only dismisses. The positive one closes the dialog before asking the
        // presenter to call the police.
        new TwoButtonDialog(
                getContext(),
                getString(R.string.call_police_dialog_title),
                getString(R.string.call_police_dialog_content),
                getString(R.string.cancel),
                getString(R.string.confirm)
        )
                .setNegativeVisible(true)
                .setPositiveVisible(true)
                .setNegativeListener(BaseDialog::dismiss) //cancel button
                .setPositiveListener(dialog -> {
                    onCallPoliceConfirmed(dialog);
                }).show();
    }

    private void onCallPoliceConfirmed(BaseDialog dialog) {
        dialog.dismiss();
        this.presenter.callPolice();
    }

    @OnClick({R.id.img_head_left})
    public void onClick(View view) {
        // Tapping the back icon clears the locally stored address, then finishes the host
        // activity.
        if (view.getId() == R.id.img_head_left) {
            presenter.accountRepository.removeLocalAddress((AddressEntity) null);
            requireActivity().finish();
        }
    }

    public void onBackClick() {
        // Acts only while the header back icon is visible. When the icon is hidden, this does
        // nothing.
        if (mImgHeadLeft.getVisibility() == View.VISIBLE) {
            presenter.accountRepository.removeLocalAddress((AddressEntity) null);
            requireActivity().finish();
        }
    }

}
