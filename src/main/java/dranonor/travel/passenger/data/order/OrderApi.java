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

import rx.d_2;

/**
 * Order operations shared by the repository and its memory and remote sources. Only cacheOrder and
 * clearCachedOrder return nothing. Every other call returns a d_2 rather than a direct value.
 */
public interface OrderApi {
    d_2<String> queryOrderText(String seq, String type);
    d_2<List<HomeOrderEntity>> fetchHomeOrders();
    d_2<String> fetchOrderState(String option);
    /**
     * Paging arguments pass through to the source unchanged.
     */
    d_2<String> fetchOrderSummary(int currentPage, int rowsPerPage);
    d_2<String> fetchOrderStatus(String orderId, String driverID, String token);
    d_2<String> submitRating(String orderSeq, String complaints, int numScore);
    d_2<OrderEntity> fetchOrderBySeq(String seq, String id, int status);

    d_2<OrderEntity> updateOrder(String orderId, SaveOrderParam order);

    d_2<OrderEntity> createOrder(SaveOrderParam order);
    /**
     * Synchronous. In OrderRepository.fetchOrder, localSource::cacheOrder is handed to the remote
     * chain so remote results reach memory.
     */
    void cacheOrder(OrderEntity order);
    d_2<String> requestPayment(String orderId, String token);
    d_2<String> cancelOrder(String orderId, String cause);
    d_2<FareEntity> fetchFareEstimate(String regionId, String clazz, String subClazz);
    d_2<WechatEntity> fetchWechatPayParams(String orderSeq, String CodePayTypeID, String authCode);

    d_2<OrderEntity> fetchOrderByIndex(int index);
    d_2<ArrayList<OrderInvoiceEntity>> fetchInvoices(int page);


    void clearCachedOrder(String orderId);

    d_2<CancelEntity> fetchCancelInfo(String orderSeq);

    d_2<WaitEntity> fetchWaitInfo(String levelId);

    d_2<DriverDetailEntity> fetchDriverInfo(String id);

    d_2<List<CustomUnreadEntity>> fetchUnreadMessages();

    d_2<RouteEntity> fetchRoute(int length);

    d_2<String> updateOrderRemark(String orderId, String remark);

    d_2<CommentEntity> fetchComment(String orderId);

    d_2<OrderEntity> fetchOrder(String orderId);

    d_2<WaitEntity> fetchWaitStatus(String id);

    d_2<DriverDetailEntity> fetchDriverDetail(String id, int type);

    d_2<List<OrderEvaluationEntity>> fetchEvaluations(String orderId, int type);

    d_2<List<RealPointEntity>> fetchRealTimePoints(String seq);

    d_2<CashPayEntity> fetchCashPayInfo(String seq);

    d_2<String> fetchPayParams(String seq, int wid, String payCode, String authCode);

    d_2<String> fetchPayResult(String seq);

    d_2<String> fetchOrderToken(String orderId, int index);
}
