/*
 * Combines a memory order source and a remote one behind OrderApi, with an account repository for
 * login state. Most calls pass straight to the remote source. fetchOrder tries memory first and
 * caches remote results into memory. fetchHomeOrders returns nothing for a logged-out user, and
 * clearCachedOrder goes only to memory. As a @Singleton it is shared by every class that injects
 * it.
 */
package dranonor.travel.passenger.data.order;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.CancelEntity;
import dranonor.travel.passenger.data.entity.CashPayEntity;
import dranonor.travel.passenger.data.entity.CommentEntity;
import dranonor.travel.passenger.data.entity.CustomUnreadEntity;
import dranonor.travel.passenger.data.entity.DriverDetailEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.OrderEvaluationEntity;
import dranonor.travel.passenger.data.entity.OrderInvoiceEntity;
import dranonor.travel.passenger.data.entity.RealPointEntity;
import dranonor.travel.passenger.data.entity.RouteEntity;
import dranonor.travel.passenger.data.entity.WaitEntity;
import dranonor.travel.passenger.data.entity.WechatEntity;
import dranonor.travel.passenger.data.order.local.MemoryOrderRepository;
import dranonor.travel.passenger.data.order.remote.RemoteOrderRepository;
import dranonor.travel.passenger.data.params.SaveOrderParam;

import rx.Observable;

@Singleton
public class OrderRepository implements OrderApi {
    private final AccountRepository userSession;
    /**
     * Typed as OrderApi, though the constructor only accepts MemoryOrderRepository, so only
     * OrderApi methods are used on it.
     */
    private final OrderApi localSource;
    private final OrderApi remoteSource;

    @Inject
    public OrderRepository(MemoryOrderRepository localSource,
            RemoteOrderRepository remoteSource, AccountRepository userSession) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.userSession = userSession;
    }

    @Override
    public Observable<OrderEntity> createOrder(SaveOrderParam order) {
        // Like most methods here, goes straight to the remote source with no caching and no login
        // check.
        return remoteSource.createOrder(order);
    }

    @Override
    public Observable<OrderEntity> fetchOrderBySeq(@NonNull String seq, String id, int status) {
        return remoteSource.fetchOrderBySeq(seq, id, status);
    }

    @Override
    public Observable<String> queryOrderText(String key, String value) {
        // The parameter names differ from OrderApi's, but the strings reach the remote source
        // unchanged.
        return remoteSource.queryOrderText(key, value);
    }

    @Override
    public Observable<String> submitRating(String orderSeq, String complaints, int numScore) {
        return remoteSource.submitRating(orderSeq, complaints, numScore);
    }

    @Override
    public Observable<OrderEntity> fetchOrder(String orderId) {
        // memory source first, then remote (cached into memory on arrival); null results are skipped
        Observable<OrderEntity> local = localSource.fetchOrder(orderId);
        Observable<OrderEntity> remote = remoteSource
                .fetchOrder(orderId)
                .doOnNext(localSource::cacheOrder);
        // concat subscribes to remote only after local completes, and takeFirst unsubscribes at
        // the first non-null order. So a memory hit makes no remote call, and when neither source
        // yields a non-null order the result completes without emitting. doOnNext sits before that
        // filter, so each item the remote emits reaches cacheOrder.
        return Observable.concat(local, remote)
                .takeFirst(OrderRepository::isPresent);
    }

    /**
     * Returns a boxed Boolean so a method reference fits takeFirst's predicate type.
     */
    private static Boolean isPresent(OrderEntity order) {
        return order != null;
    }

    @Override
    public Observable<List<HomeOrderEntity>> fetchHomeOrders() {
        // A logged-out user gets Observable.empty(), and remoteSource is never called.
        if (!userSession.isLoggedIn()) {
            // Observable.empty completes without emitting, so subscribers see only onCompleted.
            return Observable.empty();
        }
        return remoteSource.fetchHomeOrders();
    }

    @Override
    public Observable<RouteEntity> fetchRoute(int length) {
        return remoteSource.fetchRoute(length);
    }

    @Override
    public Observable<ArrayList<OrderInvoiceEntity>> fetchInvoices(int page) {
        return remoteSource.fetchInvoices(page);
    }

    @Override
    public Observable<String> fetchOrderSummary(int currentPage, int rowsPerPage) {
        return remoteSource.fetchOrderSummary(currentPage, rowsPerPage);
    }

    @Override
    public Observable<OrderEntity> fetchOrderByIndex(int index) {
        return remoteSource.fetchOrderByIndex(index);
    }

    /**
     * Does nothing; fetchOrder caches into the memory source by calling it directly.
     */
    @Override
    public void cacheOrder(OrderEntity order) {
    }

    @Override
    public void clearCachedOrder(String orderId) {
        // Only the memory copy is cleared; the remote source is not called.
        localSource.clearCachedOrder(orderId);
    }

    @Override
    public Observable<String> fetchOrderStatus(String orderId, String driverID, String token) {
        return remoteSource.fetchOrderStatus(orderId, driverID, token);
    }

    @Override
    public Observable<String> fetchOrderState(String id) {
        return remoteSource.fetchOrderState(id);
    }

    @Override
    public Observable<String> requestPayment(String orderId, String token) {
        return remoteSource.requestPayment(orderId, token);
    }

    @Override
    public Observable<String> cancelOrder(String orderId, String cause) {
        return remoteSource.cancelOrder(orderId, cause);
    }

    @Override
    public Observable<String> updateOrderRemark(String orderId, String remark) {
        return remoteSource.updateOrderRemark(orderId, remark);
    }

    @Override
    public Observable<CommentEntity> fetchComment(String orderId) {
        return remoteSource.fetchComment(orderId);
    }

    @Override
    public Observable<FareEntity> fetchFareEstimate(String regionId, String clazz, String subClazz) {
        return remoteSource.fetchFareEstimate(regionId, clazz, subClazz);
    }

    @Override
    public Observable<WechatEntity> fetchWechatPayParams(String orderSeq, String CodePayTypeID, String authCode) {
        // Passes the order sequence and the two codes to the remote source unchanged.
        return remoteSource.fetchWechatPayParams(orderSeq, CodePayTypeID, authCode);
    }

    @Override
    public Observable<String> submitRating(String seq, int wid, String payCode, String authCode) {
        return remoteSource.submitRating(seq, wid, payCode, authCode);
    }

    @Override
    public Observable<CancelEntity> fetchCancelInfo(String orderSeq) {
        return remoteSource.fetchCancelInfo(orderSeq);
    }

    @Override
    public Observable<WaitEntity> fetchWaitInfo(String levelId) {
        return remoteSource.fetchWaitInfo(levelId);
    }

    @Override
    public Observable<OrderEntity> updateOrder(String orderId, SaveOrderParam order) {
        // Goes only to the remote source; the memory source is left as it is.
        return remoteSource.updateOrder(orderId, order);
    }

    @Override
    public Observable<DriverDetailEntity> fetchDriverInfo(String id) {
        return remoteSource.fetchDriverInfo(id);
    }

    @Override
    public Observable<DriverDetailEntity> fetchDriverDetail(String id, int type) {
        return remoteSource.fetchDriverDetail(id, type);
    }

    @Override
    public Observable<List<CustomUnreadEntity>> fetchUnreadMessages() {
        return remoteSource.fetchUnreadMessages();
    }

    @Override
    public Observable<WaitEntity> fetchWaitStatus(String id) {
        return remoteSource.fetchWaitStatus(id);
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> fetchEvaluations(String orderId, int type) {
        return remoteSource.fetchEvaluations(orderId, type);
    }

    @Override
    public Observable<List<RealPointEntity>> fetchRealTimePoints(String seq) {
        return remoteSource.fetchRealTimePoints(seq);
    }

    @Override
    public Observable<CashPayEntity> fetchCashPayInfo(String seq) {
        return remoteSource.fetchCashPayInfo(seq);
    }

    @Override
    public Observable<String> fetchPayResult(String seq) {
        return remoteSource.fetchPayResult(seq);
    }

    @Override
    public Observable<String> fetchOrderToken(String orderId, int amount) {
        return null;
    }
}
