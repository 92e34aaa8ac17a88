/*
 * Drives the bus-ticket confirmation screen. Each public method starts one RxJava request on the
 * bus data proxy or the account repository, applies RxSchedulers.applySchedulers(), and adds the
 * subscription to the inherited subscriptions collection. Most requests show a loading view on
 * subscribe, pass the result or error to a view callback, and hide the loading view after
 * termination. The orderUuid field is the state the calls share: refundOrder and the successful
 * payments write it, and reloadOrder reads it. submitOrder continues into loadIntroduce on
 * success. A failed reservation or order creation reloads the route through loadOrderDetail before
 * the error is reported.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RequestError;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.RxSchedulers;

public class ConfirmTicketPresenter extends BasePresenter
        implements ConfirmTicketContract.Presenter {

    /**
     * Declared as the contract's View2, but handleOrderError casts it to Fragment to get a
     * Context. For a 1201 error the object passed in must therefore also be a Fragment, or the
     * cast throws ClassCastException.
     */
    private ConfirmTicketContract.View2 view;
    private final BusDataSourceProxy dataManager;
    private final AccountRepository passengerRepository;

    /**
     * Filled in by ConfirmTicketPresenterMembersInjector only after the constructor returns, so it
     * is still null inside the constructor. The same holds for accountManager below.
     */
    @Inject
    AppUtils utils;

    @Inject
    BusinessManager accountManager;

    /**
     * Order shared across calls. It is written by refundOrder and by the success handlers of
     * payByBalance and payByAli, and it is read only by reloadOrder. It stays null until one of
     * those writes happens.
     */
    private String orderUuid;

    @Inject
    public ConfirmTicketPresenter(ConfirmTicketContract.View2 view,
                                  BusDataSourceProxy dataManager,
                                  AccountRepository passengerRepository) {
        this.view = view;
        this.dataManager = dataManager;
        this.passengerRepository = passengerRepository;
    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the order named by the stored orderUuid rather than by a parameter. For example,
     * after payByAli succeeds with order uuid X, this call requests the detail of X; before any
     * write, it passes null to getOrderDetail.
     */
    @Override
    public void reloadOrder() {
        // Most requests in this class have this shape: showLoadingView(false) runs when the chain
        // is subscribed, and the result or error then goes to the view. hideLoadingView runs after
        // that terminal callback has finished, so the indicator is cleared on both success and
        // failure.
        subscriptions.add(
                dataManager.getOrderDetail(orderUuid)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hideLoading()
                        )
                        .doAfterTerminate(
                                () -> onDetailFinished()
                        )
                        .subscribe(
                                entity -> showOrderDetail(entity),
                                e -> handleDetailError(e)
                        )
        );
    }

    private void hideLoading() {
        view.showLoadingView(false);
    }

    private void onDetailFinished() {
        view.hideLoadingView();
    }

    private void showOrderDetail(BusOrderDetailEntity entity) {
        view.showOrderDetail(entity);
    }

    /**
     * Any failure goes to the inherited handleError with the generic network_error text.
     */
    private void handleDetailError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }


    /**
     * Records orderUuid before the request is made, so it stays recorded even when the request
     * fails. The RequestBean returned on success is ignored; only onRefundSuccess is signalled.
     */
    @Override
    public void refundOrder(String orderUuid) {
        this.orderUuid = orderUuid;
        subscriptions.add(
                dataManager.getPayRequest(orderUuid)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hideRouteLoading()
                        )
                        .doAfterTerminate(
                                () -> onRouteFinished()
                        )
                        .subscribe(
                                it -> showRouteSuccess(it),
                                e -> handleRouteError(e)
                        )
        );
    }

    private void hideRouteLoading() {
        view.showLoadingView(false);
    }

    private void onRouteFinished() {
        view.hideLoadingView();
    }

    private void showRouteSuccess(RequestBean requestBean) {
        view.onRefundSuccess();

    }

    private void handleRouteError(Throwable e) {
        // An exception raised while reporting the error is caught and printed here instead of
        // escaping the error callback.
        try {
            // return code 1200: the server's message is shown in a dialog
            if (e instanceof RequestError
                    && ((RequestError) e).getReturnCode() == 1200) {
                view.showErrorDialog(((RequestError) e).getMsg());
            } else {
                // Any other return code, or a throwable that is not a RequestError, falls back to
                // the generic message; 1201 gets no special case on this path.
                handleError(e, R.string.network_error, view);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Despite the method name, takes a route uuid and shows the route detail through
     * showRouteDetail. handleOrderError also calls it to refresh the route after a failed
     * reservation or order creation.
     */
    @Override
    public void loadOrderDetail(String routeUuid) {
        subscriptions.add(
                dataManager.getRouteDetail(routeUuid)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hideTicketLoading()
                        )
                        .doAfterTerminate(
                                () -> onTicketFinished()
                        )
                        .subscribe(
                                it -> showTicket(it),
                                e -> handleTicketError(e)
                        )
        );

    }

    private void hideTicketLoading() {
        view.showLoadingView(false);
    }

    private void onTicketFinished() {
        view.hideLoadingView();
    }

    private void showTicket(BusTransportRouteBean busTransportRouteBean) {
        view.showRouteDetail(busTransportRouteBean);
    }

    private void handleTicketError(Throwable e) {
        handleError(e, R.string.network_error, view);

    }

    /**
     * Loads the notice text with no loading indicator and passes it to view.showIntroduce through
     * showError. A failure is only printed, so the view receives no callback.
     */
    @Override
    public void initialize() {
        subscriptions.add(
                dataManager
                        .getBusNotice()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                it -> {
                                    showError(it);
                                },
                                e -> e.printStackTrace()
                        )
        );
    }

    private void showError(String result) {
        view.showIntroduce(result);
    }

    /**
     * Reserves the route without a loading indicator. On success the RequestBean is not read and
     * control moves on to loadIntroduce, which shows its own indicator. On failure the route is
     * refreshed by its uuid through handleOrderError.
     */
    @Override
    public void submitOrder(BusTransportRouteBean busTransportRouteBean) {
        subscriptions.add(
                dataManager
                        .reserveRoute(busTransportRouteBean)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                it -> onRouteResult(it),
                                e -> handleQueryError(busTransportRouteBean, e)
                        )
        );
    }

    private void onRouteResult(RequestBean result) {
        loadIntroduce();
    }

    private void handleQueryError(BusTransportRouteBean busTransportRouteBean,
                                  Throwable e) {
        handleOrderError(busTransportRouteBean.getUuid(), e);
    }

    /**
     * Fetches the default passenger and hands it to showPayDialog. It is reached from
     * submitOrder's success as well as being called directly through the contract.
     */
    @Override
    public void loadIntroduce() {
        subscriptions.add(
                passengerRepository
                        .getDefaultPassenger()
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hidePassengerLoading()
                        )
                        .doAfterTerminate(
                                () -> onPassengerFinished()
                        )
                        .subscribe(
                                it -> showPassengers(it),
                                e -> handlePassengerError(e)
                        )
        );
    }

    private void hidePassengerLoading() {
        view.showLoadingView(false);
    }

    private void onPassengerFinished() {
        view.hideLoadingView();
    }

    private void showPassengers(PassengerEntity passengers) {
        view.showPayDialog(passengers);

    }

    private void handlePassengerError(Throwable e) {
        handleError(e, R.string.network_error, view);

    }

    // reloads the route; return code 1201 shows the server's message in a dialog
    private void handleOrderError(String routeUuid, Throwable e) {
        // The route is reloaded first, for every error including 1201, so the route shown is
        // refreshed whatever the failure was.
        loadOrderDetail(routeUuid);
        if (e instanceof RequestError
                && ((RequestError) e).getReturnCode() == 1201) {
            // Builds the dialog from the view's Context, which requires the view to be a Fragment.
            // It passes null, the server message and an empty string, and the confirm button only
            // dismisses the dialog.
            ConfirmDialog dialog = new ConfirmDialog(((Fragment) view).getContext(), null,
                    ((RequestError) e).getMsg(), "");
            dialog.setConfirmListener(Dialog::dismiss).show();
        } else {
            handleError(e, R.string.network_error, view);
        }
    }

    /**
     * Creates the order on the server for seatCount seats. On success the new order uuid is stored
     * and onPaySuccess is signalled; on failure handleOrderError reloads routeUuid and reports the
     * error.
     */
    @Override
    public void payByBalance(String routeUuid, Integer seatCount,
                             BusTransportRouteBean busTransportRouteBean) {
        subscriptions.add(
                dataManager
                        .createOrder(routeUuid, seatCount, busTransportRouteBean)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hideSubmitLoading()
                        )
                        .doAfterTerminate(
                                () -> onSubmitFinished()
                        )
                        .subscribe(
                                it -> onOrderSubmitted(it),
                                 e -> handleSubmitError(routeUuid, e)
                        )
        );
    }

    private void hideSubmitLoading() {
        view.showLoadingView(false);
    }

    private void onSubmitFinished() {
        view.hideLoadingView();
    }

    private void onOrderSubmitted(BusTicketPayEntity busTicketPayEntity) {
        // Stored before the view callback, so a reloadOrder issued from inside onPaySuccess
        // already targets the new order.
        orderUuid = busTicketPayEntity.getOrderUuid();
        view.onPaySuccess();

    }

    private void handleSubmitError(String routeUuid,
                                   Throwable e) {
        handleOrderError(routeUuid, e);
    }

    /**
     * Same flow as payByBalance, but it calls createPayOrder and on success hands the entity's URL
     * to view.openUrl instead of reporting the payment as done. The order uuid is stored first in
     * both cases.
     */
    @Override
    public void payByAli(String routeUuid, Integer seatCount, BusTransportRouteBean busTransportRouteBean) {

        subscriptions.add(
                dataManager
                        .createPayOrder(routeUuid, seatCount, busTransportRouteBean)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hidePayLoading()
                        )
                        .doAfterTerminate(
                                () -> onPayFinished()
                        )
                        .subscribe(
                                it -> onPayStarted(it),
                                 e -> handlePayError(routeUuid, e)
                        )
        );

    }

    private void hidePayLoading() {
        view.showLoadingView(false);
    }

    private void onPayFinished() {
        view.hideLoadingView();
    }

    private void onPayStarted(BusTicketPayEntity ticketPayEntity) {
        orderUuid = ticketPayEntity.getOrderUuid();
        view.openUrl(ticketPayEntity.getUrl());
    }

    private void handlePayError(String routeUuid, Throwable e) {
        handleOrderError(routeUuid, e);
    }

    @Override
    public void payByWechat(String routeUuid, Integer seatCount, BusTransportRouteBean busTransportRouteBean) {

    }
}
