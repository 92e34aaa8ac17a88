/*
 * Declares the passenger app's order operations: creating, updating, fetching and cancelling
 * orders, plus payment, fares, ratings, drivers, routes, invoices and messages. OrderRepository,
 * MemoryOrderRepository and RemoteOrderRepository all implement it, since OrderRepository keeps
 * the latter two in OrderApi fields. OrderRepository sends most calls to the remote source and
 * uses the memory source for fetchOrder and clearCachedOrder.
 */
package dranonor.travel.passenger.data.order;

import java.util.ArrayList;
import java.util.List;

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
import dranonor.travel.passenger.data.params.SaveOrderParam;

import rx.Observable;

/**
 * Order operations shared by the repository and its memory and remote sources. Only cacheOrder and
 * clearCachedOrder return nothing. Every other call returns an Observable rather than a direct value.
 */
public interface OrderApi {
    /**
     * OrderRepository passes both strings unchanged to the remote source.
     */
    Observable<String> queryOrderText(String seq, String type);
    Observable<List<HomeOrderEntity>> fetchHomeOrders();
    Observable<String> fetchOrderState(String option);
    Observable<String> fetchOrderSummary(int currentPage, int rowsPerPage);
    Observable<String> fetchOrderStatus(String orderId, String driverID, String token);
    /**
     * Overloaded with the submitRating below; Java picks by argument types, (String, String, int)
     * here against (String, int, String, String) there.
     */
    Observable<String> submitRating(String orderSeq, String complaints, int numScore);
    Observable<OrderEntity> fetchOrderBySeq(String seq, String id, int status);

    Observable<OrderEntity> updateOrder(String orderId, SaveOrderParam order);

    Observable<OrderEntity> createOrder(SaveOrderParam order);
    /**
     * OrderRepository.fetchOrder passes each remote result to the memory source through this
     * method.
     */
    void cacheOrder(OrderEntity order);
    Observable<String> requestPayment(String orderId, String token);
    Observable<String> cancelOrder(String orderId, String cause);
    Observable<FareEntity> fetchFareEstimate(String regionId, String clazz, String subClazz);
    Observable<WechatEntity> fetchWechatPayParams(String orderSeq, String CodePayTypeID, String authCode);

    Observable<OrderEntity> fetchOrderByIndex(int index);
    Observable<ArrayList<OrderInvoiceEntity>> fetchInvoices(int page);


    /**
     * OrderRepository sends this to the memory source only; the remote source is not called.
     */
    void clearCachedOrder(String orderId);

    Observable<CancelEntity> fetchCancelInfo(String orderSeq);

    Observable<WaitEntity> fetchWaitInfo(String levelId);

    Observable<DriverDetailEntity> fetchDriverInfo(String id);

    Observable<List<CustomUnreadEntity>> fetchUnreadMessages();

    /**
     * The repository passes length to the remote source unchanged.
     */
    Observable<RouteEntity> fetchRoute(int length);

    Observable<String> updateOrderRemark(String orderId, String remark);

    Observable<CommentEntity> fetchComment(String orderId);

    /**
     * OrderRepository tries the memory source before the remote one for this call only.
     */
    Observable<OrderEntity> fetchOrder(String orderId);

    Observable<WaitEntity> fetchWaitStatus(String id);

    Observable<DriverDetailEntity> fetchDriverDetail(String id, int type);

    Observable<List<OrderEvaluationEntity>> fetchEvaluations(String orderId, int type);

    Observable<List<RealPointEntity>> fetchRealTimePoints(String seq);

    Observable<CashPayEntity> fetchCashPayInfo(String seq);

    /**
     * The second submitRating overload; it takes an int and payment codes, not a complaint text
     * and a score.
     */
    Observable<String> submitRating(String seq, int wid, String payCode, String authCode);

    Observable<String> fetchPayResult(String seq);

    Observable<String> fetchOrderToken(String orderId, int index);
}
