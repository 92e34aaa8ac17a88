/*
 * Declares the two sides of the confirm-ticket screen. The presenter takes user actions such as
 * ordering, loading, paying and refunding, and answers through the view callbacks, which render
 * order and route details, payment steps and errors.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;

public interface ConfirmTicketContract {

    /**
     * Implemented by ConfirmTicketFragment, which renders results and, through loadOrderDetail,
     * lets the presenter ask it to fetch the order for its current route.
     */
    interface View2 extends MvpContract.BaseView<Presenter> {

        void showPayDialog(PassengerEntity user);

        void showOrderDetail(BusOrderDetailEntity entity);

        void onRefundSuccess();

        void showErrorDialog(String msg);

        void showIntroduce(String introduce);

        void loadOrderDetail();

        void showRouteDetail(BusTransportRouteBean bean);

        void onPaySuccess();

        void openUrl(String redirectUrl);

        void onWechatPrepared(WechatEntity entity);
    }


    interface Presenter extends MvpContract.MvpPresenter {

        void submitOrder(BusTransportRouteBean route);

        void loadIntroduce();

        void loadOrderDetail(String uuid);

        void refundOrder(String uuid);

        void reloadOrder();

        /**
         * The three pay methods share one argument list: the route uuid, the chosen seat count and
         * a route bean.
         */
        void payByBalance(String uuid, Integer seatCount, BusTransportRouteBean route);

        void payByWechat(String uuid, Integer seatCount, BusTransportRouteBean route);

        void payByAli(String uuid, Integer seatCount, BusTransportRouteBean route);

        void initialize();

        void onCleared();
    }
}
