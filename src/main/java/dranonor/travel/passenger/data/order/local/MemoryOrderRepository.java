/*
 * Holds orders in a HashMap keyed by each order's getUuid(): cacheOrder puts an entry, fetchOrder
 * emits it or completes empty, and clearCachedOrder drops it. Calling cacheOrder again with the
 * same UUID replaces the earlier order, so fetchOrder emits the latest one stored. A cleared or
 * never-cached UUID reads as Observable.empty(), so a subscriber sees completion with no item
 * rather than an error. The map is the only state, so what fetchOrder emits is exactly the object
 * last passed to cacheOrder for that UUID.
 */
package dranonor.travel.passenger.data.order.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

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
import dranonor.travel.passenger.data.order.OrderApi;
import dranonor.travel.passenger.data.params.SaveOrderParam;

import rx.Observable;

/**
 * Order store kept in memory and keyed by order UUID. Only fetchOrder, cacheOrder and
 * clearCachedOrder use the map. Every other override returns null rather than an Observable value, so
 * callers routed here receive null from those methods.
 */
@Singleton
public class MemoryOrderRepository implements OrderApi {
    /**
     * Holds the order objects themselves, not copies, so a change made to an OrderEntity after
     * cacheOrder shows up in later fetchOrder emissions.
     */
    private Map<String, OrderEntity> orders = new HashMap<>();

    /**
     * Takes no arguments, so Dagger can build it without any other bindings.
     */
    @javax.inject.Inject
    public MemoryOrderRepository() {
    }

    @Override
    public Observable<OrderEntity> fetchOrder(String orderUuid) {
        // The key is checked first so an unknown UUID yields Observable.empty() and Observable.just is never given a
        // missing entry. A stored value is never null, because a null order fails at getUuid()
        // before the put.
        if (!orders.containsKey(orderUuid)) {
            return Observable.empty();
        } else {
            // Example: after cacheOrder(o) with o.getUuid() returning "a", fetchOrder("a") emits o
            // once and completes; the lookup happens at call time, not at subscription, so a later
            // clearCachedOrder does not change an Observable already returned.
            return Observable.just(orders.get(orderUuid));
        }
    }

    @Override
    public Observable<OrderEntity> createOrder(SaveOrderParam orderParam) {
        // Returns a null reference, not an Observable, as do all the methods below; calling
        // subscribe on the result throws NullPointerException, so callers need a null check before
        // subscribing.
        return null;
    }

    @Override
    public Observable<List<CustomUnreadEntity>> fetchUnreadMessages() {
        return null;
    }

    @Override
    public void cacheOrder(OrderEntity order) {
        // HashMap allows a null key, so an order whose getUuid() returns null is stored and is
        // found again by fetchOrder(null).
        orders.put(order.getUuid(), order);
    }

    @Override
    public void clearCachedOrder(String orderUuid) {
        // Removing an unknown UUID leaves the map unchanged; after removal, fetchOrder for that
        // UUID returns Observable.empty() again.
        orders.remove(orderUuid);
    }

    @Override
    public Observable<List<HomeOrderEntity>> fetchHomeOrders() {
        return null;
    }

    @Override
    public Observable<RouteEntity> fetchRoute(int index) {
        return null;
    }

    @Override
    public Observable<ArrayList<OrderInvoiceEntity>> fetchInvoices(int index) {
        return null;
    }

    @Override
    public Observable<String> fetchOrderSummary(int year, int month) {
        return null;
    }

    @Override
    public Observable<String> fetchOrderStatus(String orders, String seqNo,String desc) {
        return null;
    }

    @Override
    public Observable<String> submitRating(String seqNo, int status, String desc, String time) {
        return null;
    }

    @Override
    public Observable<String> queryOrderText(String orderUuid, String cancelMsg) {
        return null;
    }

    @Override
    public Observable<OrderEntity> fetchOrderBySeq(String type, String content, int operator) {
        return null;
    }

    @Override
    public Observable<OrderEntity> updateOrder(String orderUuid, SaveOrderParam saveOrderParam) {
        return null;
    }

    @Override
    public Observable<String> fetchOrderToken(String orderUuid, int payType) {
        return null;
    }

    @Override
    public Observable<String> fetchOrderState(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> cancelOrder(String orderUuid, String cancelMsg) {
        return null;
    }

    @Override
    public Observable<String> requestPayment(String orderUuid, String couponUuid) {
        return null;
    }

    @Override
    public Observable<String> submitRating(String orderUuid, String tagIds, int score) {
        return null;
    }

    @Override
    public Observable<WechatEntity> fetchWechatPayParams(String orderUuid, String couponUuid, String spbillCreateIp) {
        return null;
    }

    @Override
    public Observable<FareEntity> fetchFareEstimate(String orderUuid, String couponUuid, String tripParam) {
        return null;
    }

    @Override
    public Observable<CommentEntity> fetchComment(String orderUuid) {
        return null;
    }

    @Override
    public Observable<List<OrderEvaluationEntity>> fetchEvaluations(String driverUuid, int num) {
        return null;
    }

    @Override
    public Observable<DriverDetailEntity> fetchDriverDetail(String driverUuid, int favor) {
        return null;
    }

    @Override
    public Observable<OrderEntity> fetchOrderByIndex(int index) {
        return null;
    }

    @Override
    public Observable<String> updateOrderRemark(String orderUuid, String remark) {
        return null;
    }

    @Override
    public Observable<CancelEntity> fetchCancelInfo(String orderUuid) {
        return null;
    }

    @Override
    public Observable<WaitEntity> fetchWaitInfo(String orderUuid) {
        return null;
    }

    @Override
    public  Observable<DriverDetailEntity> fetchDriverInfo(String orderUuid){return null;}

    @Override
    public Observable<WaitEntity> fetchWaitStatus(String orderUuid) {
        return null;
    }

    @Override
    public Observable<List<RealPointEntity>> fetchRealTimePoints(String orderUuid) {
        return null;
    }

    @Override
    public Observable<CashPayEntity> fetchCashPayInfo(String orderUuid) {
        return null;
    }

    @Override
    public Observable<String> fetchPayResult(String orderUuid) {
        return null;
    }
}
