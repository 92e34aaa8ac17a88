/*
 * Declares the two sides of this order-detail screen. The presenter interface lists the operations
 * the view can trigger: loading pay types, fares, cancel info and tags, paying, cancelling,
 * commenting, sharing and locating. The view interface lists the callbacks the presenter drives
 * with order, driver, cost, payment and evaluation results. The view also exposes an Android
 * Context to the presenter.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.content.Context;

import java.util.List;

import dranonor.travel.base.ResultListener;
import dranonor.travel.passenger.car.PayType;
import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.CashPayEntity;
import dranonor.travel.passenger.data.entity.PayTypeEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.module.order.detail.OrderState;
import dranonor.travel.passenger.module.vo.CancelVO;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.passenger.module.vo.DriverVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.module.vo.TagVO;

public interface SpecialDetailContract {

    /**
     * Presenter side.
     */
    interface SpecialDetailPresenterContract extends MvpPresenter {

        void loadCashPayInfo();

        void onLocate();

        void refreshOrder();

        /**
         * Takes the order uuid plus start and end locations rather than reading them from
         * presenter state.
         */
        void loadRealTimePoints(String orderUuid, LocationVO start, LocationVO end);

        /**
         * Takes the cancel reason as an int, unlike cancelOrder, which receives only a pay uuid.
         */
        void cancelOrderWithReason(String orderUuid, int cancelReason);

        void payWithCoupon(String coupon, String account);

        void loadFareEstimate(String city, String originCityUuid, String orderUuid);

        void requestPayment(String payment, OrderVO orderVO);

        void cancelOrder(String payUuid);

        void loadPayTypes();

        void registerEventBus();

        void unregisterEventBus();

        void showOrderDetail();

        void onDestroy();

        /**
         * Reports its outcome through the given ResultListener instead of a view callback.
         */
        void loadAllPayTypes(ResultListener listener);

        void updateRemark(String payUuid);

        void callPolice();

        void setPayUuid(String payUuid);

        /**
         * The tags arrive as one String, while showTags hands them to the view as a list of TagVO.
         */
        void submitComment(int rating, String content, String tags);

        void onShareSuccess(String uuid);

        void loadTags();

        void loadFreePayTypes();

        void loadCancelInfo();
    }

    interface SpecialDetailView extends BaseView<SpecialDetailPresenterContract> {

        Context getContext();

        void showViewType(OrderState orderState);

        void updateOrderInfo(OrderVO detail);

        void updateDriverInfo(DriverVO driverInfo);

        void showCancelDialog(CancelVO cancel);

        void onBankPaySuccess();

        /**
         * The cost arrives together with a separate picture string.
         */
        void showCost(CostVO costInfo, String pic);

        void dialPhone(String phone);

        void showCashPayDialog(CashPayEntity entity);

        void onOrderPaid(OrderVO orderVO);

        void resetPayHolder();

        void onWechatResult(WechatEntity wechatEntity);

        /**
         * Carries the chosen PayType with the coupon uuid, order uuid, status, order number and
         * the full OrderVO in a single call.
         */
        void onPayTypeSelected(PayType payType, String couponUuid, String orderUuid, String orderStatus, String orderNo, OrderVO orderVO);

        /**
         * Delivers the pay type list together with an isPaid flag.
         */
        void showPayTypes(List<PayTypeEntity> result, boolean isPaid);

        void showTags(List<TagVO> tags);

        void openNeedHelp(String content);

        /**
         * Returns the score, the uuid and the content that were submitted.
         */
        void onEvaluationSuccess(int score, String uuid , String content);

        void onFamilyPaySuccess();

        void shareOrder(String content);
    }

}
