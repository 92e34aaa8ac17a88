package dranonor.travel.passenger.data.order.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.b.f;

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
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.params.SaveOrderParam;

import rx.d_2;

/**
 * Order store kept in memory and keyed by order UUID. Only fetchOrder, cacheOrder and
 * clearCachedOrder use the map. Every other override returns null rather than a d_2 value, so
 * callers routed here receive null from those methods.
 */
@f
public class MemoryOrderRepository implements OrderRepository {
    /**
     * Holds at most one entity per UUID; a later cacheOrder call with the same UUID replaces the
     * earlier entity.
     */
    private Map<String, OrderEntity> orders = new HashMap<>();

    @javax.b.a_2
    public MemoryOrderRepository() {
    }

    @Override
    public d_2<OrderEntity> fetchOrder(String orderUuid) {
        // The key is checked first so an unknown UUID yields d_2.c() and d_2.a is never given a
        // missing entry. A stored value is never null, because a null order fails at getUuid()
        // before the put.
        if (!orders.containsKey(orderUuid)) {
            return d_2.c();
        } else {
            return d_2.a(orders.get(orderUuid));
        }
    }

    @Override
    public d_2<OrderEntity> createOrder(SaveOrderParam orderParam) {
        return null;
    }

    @Override
    public d_2<List<CustomUnreadEntity>> fetchUnreadMessages() {
        return null;
    }

    @Override
    public void cacheOrder(OrderEntity order) {
        // A null order throws here before the map changes. A duplicate UUID overwrites the
        // previous entity.
        orders.put(order.getUuid(), order);
    }

    @Override
    public void clearCachedOrder(String orderUuid) {
        // Removing a UUID that was never cached leaves the map unchanged and does not throw.
        orders.remove(orderUuid);
    }

    @Override
    public d_2<List<HomeOrderEntity>> fetchHomeOrders() {
        return null;
    }

    @Override
    public d_2<RouteEntity> fetchRoute(int index) {
        return null;
    }

    @Override
    public d_2<ArrayList<OrderInvoiceEntity>> fetchInvoices(int index) {
        return null;
    }

    @Override
    public d_2<String> fetchOrderSummary(int year, int month) {
        return null;
    }

    @Override
    public d_2<String> fetchOrderStatus(String orders, String seqNo,String desc) {
        return null;
    }

    @Override
    public d_2<String> submitRating(String seqNo, int status, String desc, String time) {
        return null;
    }

    @Override
    public d_2<String> queryOrderText(String orderUuid, String cancelMsg) {
        return null;
    }

    @Override
    public d_2<OrderEntity> fetchOrderBySeq(String type, String content, int operator) {
        return null;
    }

    @Override
    public d_2<OrderEntity> updateOrder(String orderUuid, SaveOrderParam saveOrderParam) {
        return null;
    }

    @Override
    public d_2<String> fetchOrderToken(String orderUuid, int payType) {
        return null;
    }

    @Override
    public d_2<String> fetchOrderState(String orderUuid) {
        return null;
    }

    @Override
    public d_2<String> cancelOrder(String orderUuid, String cancelMsg) {
        return null;
    }

    @Override
    public d_2<String> requestPayment(String orderUuid, String couponUuid) {
        return null;
    }

    @Override
    public d_2<String> submitRating(String orderUuid, String tagIds, int score) {
        return null;
    }

    @Override
    public d_2<WechatEntity> fetchWechatPayParams(String orderUuid, String couponUuid, String spbillCreateIp) {
        return null;
    }

    @Override
    public d_2<FareEntity> fetchFareEstimate(String orderUuid, String couponUuid, String tripParam) {
        return null;
    }

    @Override
    public d_2<CommentEntity> fetchComment(String orderUuid) {
        return null;
    }

    @Override
    public d_2<List<OrderEvaluationEntity>> fetchEvaluations(String driverUuid, int num) {
        return null;
    }

    @Override
    public d_2<DriverDetailEntity> fetchDriverDetail(String driverUuid, int favor) {
        return null;
    }

    @Override
    public d_2<OrderEntity> fetchOrderByIndex(int index) {
        return null;
    }

    @Override
    public d_2<String> updateOrderRemark(String orderUuid, String remark) {
        return null;
    }

    @Override
    public d_2<CancelEntity> fetchCancelInfo(String orderUuid) {
        return null;
    }

    @Override
    public d_2<WaitEntity> fetchWaitInfo(String orderUuid) {
        return null;
    }

    @Override
    public  d_2<DriverDetailEntity> fetchDriverInfo(String orderUuid){return null;}

    @Override
    public d_2<WaitEntity> fetchWaitStatus(String orderUuid) {
        return null;
    }

    @Override
    public d_2<List<RealPointEntity>> fetchRealTimePoints(String orderUuid) {
        return null;
    }

    @Override
    public d_2<CashPayEntity> fetchCashPayInfo(String orderUuid) {
        return null;
    }

    @Override
    public d_2<String> fetchPayResult(String orderUuid) {
        return null;
    }
}
