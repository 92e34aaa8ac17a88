/*
 * Implements the order API against remote services: each method either forwards its arguments to
 * one of three injected service interfaces or first builds a parameter map from locationParams and
 * adds order fields to it. Order creation takes two paths, createOrder with positional arguments
 * and updateOrder with a map, and each path splits on isNow() into a real-time or an appointment
 * request. Payment and rating calls follow one shape: get the builder, return Observable.empty()
 * if it is null, add orderUuid and an optional couponUuid, then call the payment service.
 * fetchOrder keeps a shared request with its time and UUID under a lock, alongside the per-call
 * request it returns.
 */
package dranonor.travel.passenger.data.order.remote;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.api.TripOrderApi;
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
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.utils.AppUtils;

import rx.Observable;

/**
 * Most methods start from locationParams.getLocParamsBuilder(), which may be null. On null,
 * several methods return Observable.empty(), fetchOrderState returns null, and fetchOrderBySeq and
 * queryOrderText pass the null map on to the API.
 */
@Singleton
public class RemoteOrderRepository implements OrderApi {
  private final TripOrderApi orderService;
  private final PassengerApi paymentService;
  /**
   * Fully qualified because this class implements the data-layer OrderApi, which is imported under
   * the same simple name; this field serves the map-based addRealtime, addAppointment and
   * getCurrentFareDetail calls.
   */
  private final dranonor.travel.passenger.api.OrderApi tripOrderService;
  private final UserLocationParams locationParams;
  /**
   * Read only in updateOrder, where RetrofitRequestTool.getPhone gives the phone that is compared
   * against the actual mobile.
   */
  private final AppUtils userSession;
  /**
   * Millisecond timestamp from System.currentTimeMillis(), set when cachedOrder is built;
   * fetchOrder treats an entry older than 3000 ms as stale.
   */
  private long cacheTime;
  /**
   * Built with share(), so concurrent subscribers to it join one upstream getOrderDetail request
   * instead of each starting their own.
   */
  private Observable<OrderEntity> cachedOrder;
  /**
   * UUID the cached request was built for; a fetchOrder call with a different UUID fails the
   * freshness check.
   */
  private String cachedOrderUuid;

  @javax.inject.Inject
  public RemoteOrderRepository(TripOrderApi orderService,
                               PassengerApi paymentService,
                               dranonor.travel.passenger.api.OrderApi tripOrderService,
                               UserLocationParams locationParams,
                               AppUtils userSession) {
    this.orderService = orderService;
    this.paymentService = paymentService;
    this.tripOrderService = tripOrderService;
    this.locationParams = locationParams;
    this.userSession = userSession;
  }

  @Override
  public Observable<OrderEntity> createOrder(SaveOrderParam param) {
    // isNow() picks the endpoint; the appointment variant takes getDepartTime() between the mobile
    // and the words, and both variants dereference the origin and destination LatLng, so those
    // must be non-null.
    return param.isNow()
            ? orderService.createRealtimeOrder(
            param.getOriginAddress(),
            param.getOriginTitle(),
            param.getOriginCity(),
            param.getOriginLatlng().latitude,
            param.getOriginLatlng().longitude,
            param.getDestAddress(),
            param.getDestTitle(),
            param.getDestCity(),
            param.getDestLatlng().latitude,
            param.getDestLatlng().longitude,
            param.getActualName(),
            param.getActualMobile(),
            param.getWords(),
            param.getServiceFare())
            : orderService.createAppointmentOrder(
            param.getOriginAddress(),
            param.getOriginTitle(),
            param.getOriginCity(),
            param.getOriginLatlng().latitude,
            param.getOriginLatlng().longitude,
            param.getDestAddress(),
            param.getDestTitle(),
            param.getDestCity(),
            param.getDestLatlng().latitude,
            param.getDestLatlng().longitude,
            param.getActualName(),
            param.getActualMobile(),
            param.getDepartTime(),
            param.getWords(),
            param.getServiceFare());
  }

  /**
   * Both cache hooks are empty here, so caching through this class stores nothing and leaves
   * fetchOrder's fields untouched.
   */
  @Override
  public void cacheOrder(OrderEntity order) {
  }

  @Override
  public void clearCachedOrder(String orderUuid) {
  }

  @Override
  public Observable<OrderEntity> fetchOrderByIndex(int index) {
    // Returns null rather than an Observable, as fetchOrderSummary and fetchOrderToken also do; a
    // caller that subscribes without a null check gets NullPointerException.
    return null;
  }

  @Override
  public Observable<String> fetchOrderStatus(String orders, String num,String desc) {
    // Forwards orders, num and desc unchanged and in that order.
    return paymentService.addOrderComplaint(orders,num,desc);
  }

  @Override
  public Observable<String> fetchOrderSummary(int year, int companyType) {
    return null;
  }

  @Override
  public Observable<OrderEntity> fetchOrderBySeq(String type, String content, int operator) {
    // The request sends type under "orderUuid" and operator under "status"; content is not sent.
    HashMap<String, Object> hashMap = locationParams.getLocParamsBuilder();
    if (hashMap != null) {
      hashMap.put("orderUuid", type);
      hashMap.put("status", operator);
    }

    return orderService.cancelOrder(hashMap);
  }

  @Override
  public Observable<OrderEntity> updateOrder(String orderUuid, SaveOrderParam saveOrderParam) {
    HashMap<String, Object> hashMap = locationParams.getLocParamsBuilder();
    // A null builder ends the call with Observable.empty() before any field of saveOrderParam is read.
    if (hashMap == null) return Observable.empty();
    // The orderUuid argument goes out as "busiUuid" in both branches.
    hashMap.put("busiUuid", orderUuid);
    // an actual mobile equal to the user's own phone means no other passenger was given
    if (!TextUtils.isEmpty(saveOrderParam.getActualMobile()) &&
        !TextUtils.isEmpty(RetrofitRequestTool.getPhone(userSession)) &&
        RetrofitRequestTool.getPhone(userSession).equals(saveOrderParam.getActualMobile())) {
      // This changes the caller's saveOrderParam object, and both fields then go out as "" through
      // the null fallbacks below. Example: with the session phone and the actual mobile equal to
      // the same number, actualName and actualMobile are sent empty.
      saveOrderParam.setActualMobile(null);
      saveOrderParam.setActualName(null);
    }

    // flightUuid is sent only when non-empty, so a null or "" value leaves the key out.
    if (!TextUtils.isEmpty(saveOrderParam.getFlightUuid())) {
      hashMap.put("flightUuid", saveOrderParam.getFlightUuid());
    }
    // A value of -1 leaves the key out; any other value v is sent as (v + 1) * 10, so 0 gives 10
    // and 2 gives 30.
    if (saveOrderParam.getFlightMeetDelay() != -1) {
      hashMap.put("flightMeetDelay", ((saveOrderParam.getFlightMeetDelay() + 1) * 10));
    }

    // create real-time order
    if (saveOrderParam.isNow()) {
      // Strings that can be null fall back to "" (city, name, mobile, words, benefit and POI),
      // while the coordinate getters are dereferenced, so the origin, destination and both
      // navigation LatLng values must be non-null.
      hashMap.put("origin", saveOrderParam.getOriginAddress());
      hashMap.put("originTitle", saveOrderParam.getOriginTitle());
      hashMap.put("originCity", saveOrderParam.getOriginCity() != null ? saveOrderParam.getOriginCity() : "");
      hashMap.put("originAdcode", saveOrderParam.getOriginAdCode());
      hashMap.put("originLng", saveOrderParam.getOriginLatlng().longitude);
      hashMap.put("originLat", saveOrderParam.getOriginLatlng().latitude);
      hashMap.put("dest", saveOrderParam.getDestAddress());
      hashMap.put("destTitle", saveOrderParam.getDestTitle());
      hashMap.put("destCity", saveOrderParam.getDestCity() != null ? saveOrderParam.getDestCity() : "");
      hashMap.put("destAdcode", saveOrderParam.getDestAdCode());
      hashMap.put("destLng", saveOrderParam.getDestLatlng().longitude);
      hashMap.put("destLat", saveOrderParam.getDestLatlng().latitude);
      hashMap.put("actualName", saveOrderParam.getActualName() != null ? saveOrderParam.getActualName() : "");
      hashMap.put("actualMobile", saveOrderParam.getActualMobile() != null ? saveOrderParam.getActualMobile() : "");
      // getCarType() fills both carType and vehLvUuid.
      hashMap.put("carType", saveOrderParam.getCarType());
      hashMap.put("planTrip", saveOrderParam.getPlanTrip());
      hashMap.put("planFare", saveOrderParam.getPlanFare());
      hashMap.put("planTime", saveOrderParam.getPlanTime());
      hashMap.put("vehLvUuid", saveOrderParam.getCarType());
      hashMap.put("tip", saveOrderParam.getServiceFare());
      hashMap.put("content", saveOrderParam.getWords() != null ? saveOrderParam.getWords() : "");
      hashMap.put("isValuation", saveOrderParam.getIsValuation());
      hashMap.put("benefitUuid", TextUtils.isEmpty(saveOrderParam.getBenefitUuid()) ? "" : saveOrderParam.getBenefitUuid());
      hashMap.put("originPoi", TextUtils.isEmpty(saveOrderParam.getOriginPoi()) ? "" : saveOrderParam.getOriginPoi());
      hashMap.put("destPoi", TextUtils.isEmpty(saveOrderParam.getDestPoi()) ? "" : saveOrderParam.getDestPoi());
      hashMap.put("originNaviLat", saveOrderParam.getOriginNaviLatLng().latitude);
      hashMap.put("originNaviLng", saveOrderParam.getOriginNaviLatLng().longitude);
      hashMap.put("destNaviLat", saveOrderParam.getDestNaviLatLng().latitude);
      hashMap.put("destNaviLng", saveOrderParam.getDestNaviLatLng().longitude);
      hashMap.put("estimatedPrice", saveOrderParam.getEstimatedPrice());
      // The real-time map has no departTime, barrierfree or driverUuid; only the appointment
      // branch adds them.
      return tripOrderService.addRealtime(hashMap);
    }
    // create appointment order
    else {
      hashMap.put("origin", saveOrderParam.getOriginAddress());
      hashMap.put("originTitle", saveOrderParam.getOriginTitle());
      hashMap.put("originCity", saveOrderParam.getOriginCity() != null ? saveOrderParam.getOriginCity() : "");
      hashMap.put("originAdcode", saveOrderParam.getOriginAdCode());
      hashMap.put("originLng", saveOrderParam.getOriginLatlng().longitude);
      hashMap.put("originLat", saveOrderParam.getOriginLatlng().latitude);
      hashMap.put("dest", saveOrderParam.getDestAddress());
      hashMap.put("destTitle", saveOrderParam.getDestTitle());
      hashMap.put("destCity", saveOrderParam.getDestCity() != null ? saveOrderParam.getDestCity() : "");
      hashMap.put("destAdcode", saveOrderParam.getDestAdCode());
      hashMap.put("destLng", saveOrderParam.getDestLatlng().longitude);
      hashMap.put("destLat", saveOrderParam.getDestLatlng().latitude);
      hashMap.put("actualName", saveOrderParam.getActualName() != null ? saveOrderParam.getActualName() : "");
      hashMap.put("actualMobile", saveOrderParam.getActualMobile() != null ? saveOrderParam.getActualMobile() : "");
      hashMap.put("departTime", saveOrderParam.getDepartTime());
      hashMap.put("carType", saveOrderParam.getCarType());
      hashMap.put("planTrip", saveOrderParam.getPlanTrip());
      hashMap.put("planFare", saveOrderParam.getPlanFare());
      hashMap.put("planTime", saveOrderParam.getPlanTime());
      hashMap.put("vehLvUuid", saveOrderParam.getCarType());
      hashMap.put("tip", saveOrderParam.getServiceFare());
      hashMap.put("content", saveOrderParam.getWords() != null ? saveOrderParam.getWords() : "");
      hashMap.put("isValuation", saveOrderParam.getIsValuation());
      hashMap.put("benefitUuid", TextUtils.isEmpty(saveOrderParam.getBenefitUuid()) ? "" : saveOrderParam.getBenefitUuid());
      hashMap.put("originPoi", TextUtils.isEmpty(saveOrderParam.getOriginPoi()) ? "" : saveOrderParam.getOriginPoi());
      hashMap.put("destPoi", TextUtils.isEmpty(saveOrderParam.getDestPoi()) ? "" : saveOrderParam.getDestPoi());
      hashMap.put("originNaviLat", saveOrderParam.getOriginNaviLatLng().latitude);
      hashMap.put("originNaviLng", saveOrderParam.getOriginNaviLatLng().longitude);
      hashMap.put("destNaviLat", saveOrderParam.getDestNaviLatLng().latitude);
      hashMap.put("destNaviLng", saveOrderParam.getDestNaviLatLng().longitude);
      hashMap.put("estimatedPrice", saveOrderParam.getEstimatedPrice());
      hashMap.put("barrierfree", saveOrderParam.getBarrierFree());
      // driverUuid is added only when set, so a null value leaves the key out instead of sending
      // null.
      if (saveOrderParam.getDriverUuid() != null) {
        hashMap.put("driverUuid", saveOrderParam.getDriverUuid());
      }
      return tripOrderService.addAppointment(hashMap);
    }
  }

  @Override
  public Observable<String> fetchOrderToken(String orderUuid, int companyType) {
    return null;
  }

  @Override
  public Observable<String> submitRating(String orderUuid, String cancelMsg, int type) {
    // Forwards orderUuid and cancelMsg to confirmCancel; type is not part of the request.
    return orderService.confirmCancel(orderUuid,cancelMsg);
  }

  @Override
  public Observable<String> fetchOrderState(String orderUuid) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    // Unlike most methods here, a null builder returns null, not Observable.empty(). Callers must check for
    // null.
    if (params == null) return null;
    params.put("orderUuid", orderUuid);
    return paymentService.addAlarm(params);
  }

  @Override
  public Observable<String> queryOrderText(String orderUuid, String cancelMsg) {
    HashMap<String, Object> hashMap = locationParams.getLocParamsBuilder();
    if (hashMap != null) {
      hashMap.put("orderUuid", orderUuid);
      hashMap.put("cancelMsg", cancelMsg);
    }
    return orderService.addCancelMsg(hashMap);
  }

  @Override
  public Observable<OrderEntity> fetchOrder(String orderUuid) {
    // stores a request for the order once; a new request is always returned
    if (cachedOrder == null || cacheTime + 3000 < System.currentTimeMillis() || (!orderUuid.equals(cachedOrderUuid))) {
      // Reached when nothing is cached, when the entry is older than 3000 ms, or when the UUID
      // differs. The inner test rebuilds only when cachedOrder is still null, so once it is set,
      // cacheTime and cachedOrderUuid keep their first values. Example: fetchOrder("a") then
      // fetchOrder("b") leaves the stored request for "a".
      synchronized (this) {
        if (cachedOrder == null) {
          cacheTime = System.currentTimeMillis();
          cachedOrderUuid = orderUuid;
          cachedOrder = orderService.getOrderDetail(orderUuid).share();
        }
      }
    }
    return orderService.getOrderDetail(orderUuid);
  }

  @Override
  public Observable<List<HomeOrderEntity>> fetchHomeOrders() {
    // This method and the ones that follow down to fetchRealTimePoints pass their arguments
    // straight to one service call, with no map and no null check, so a null location builder does
    // not affect them.
    return orderService.getHomeOrderStatus();
  }

  @Override
  public Observable<RouteEntity> fetchRoute(int index) {
    return orderService.getOrderList(index );
  }

  @Override
  public Observable<ArrayList<OrderInvoiceEntity>> fetchInvoices(int type) {
    return orderService.getInvoiceList(type);
  }

  @Override
  public Observable<DriverDetailEntity> fetchDriverInfo(String orderUuid) {
    return paymentService.getDriverDetail(orderUuid);
  }

  @Override
  public Observable<DriverDetailEntity> fetchDriverDetail(String driverUuid, int favor) {
    return paymentService.editDriverCollect(driverUuid,favor);
  }

  @Override
  public Observable<List<CustomUnreadEntity>> fetchUnreadMessages() {
    return paymentService.getUnreadCoupon();
  }

  @Override
  public Observable<WaitEntity> fetchWaitStatus(String orderUuid) {
    return tripOrderService.getCurrentFareDetail(orderUuid);
  }

  @Override
  public Observable<List<OrderEvaluationEntity>> fetchEvaluations(String uuid, int number) {
    return paymentService.getDriverEvaluations(uuid, number);
  }

  @Override
  public Observable<List<RealPointEntity>> fetchRealTimePoints(String orderUuid) {
    return orderService.getRealPoints(orderUuid);
  }

  @Override
  public Observable<CashPayEntity> fetchCashPayInfo(String orderUuid) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    // A null builder returns Observable.empty() and no request is made. The same holds in the payment methods
    // below.
    if (params == null) return Observable.empty();

    params.put("orderUuid", orderUuid);
    return paymentService.cashPay(params);
  }

  @Override
  public Observable<String> fetchPayResult(String orderUuid) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    if (params == null) return Observable.empty();

    params.put("orderUuid", orderUuid);
    return paymentService.checkPayStatus(params);
  }

  @Override
  public Observable<String> requestPayment(String orderUuid, String couponUuid) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    if (params == null) return Observable.empty();
    // couponUuid is added only when non-null, so a null coupon leaves the key out, while orderUuid
    // is always set. cancelOrder and updateOrderRemark below build the same map and differ only in
    // the payment call.
    if (couponUuid != null) {
      params.put("couponUuid", couponUuid);
    }
    params.put("orderUuid", orderUuid);
    return paymentService.getBalanceTradeUrl(params);
  }

  @Override
  public Observable<String> cancelOrder(String orderUuid, String couponUuid) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    if (params == null) return Observable.empty();
    if (couponUuid != null) {
      params.put("couponUuid", couponUuid);
    }
    params.put("orderUuid", orderUuid);
    return paymentService.getYlTradeUrl(params);
  }

  @Override
  public Observable<String> updateOrderRemark(String orderUuid, String couponUuid) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    if (params == null) return Observable.empty();
    if (couponUuid != null) {
      params.put("couponUuid", couponUuid);
    }
    params.put("orderUuid", orderUuid);
    return paymentService.getYinlianTradeUrl(params);
  }

  @Override
  public Observable<WechatEntity> fetchWechatPayParams(String orderUuid, String couponUuid, String spbillCreateIp) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    if (params == null) return Observable.empty();
    if (couponUuid != null) {
      params.put("couponUuid", couponUuid);
    }
    // spbillCreateIp is put even when it is null, unlike couponUuid.
    params.put("spbillCreateIp", spbillCreateIp);
    params.put("orderUuid", orderUuid);
    return paymentService.getYlWxTradeUrl(params);
  }

  @Override
  public Observable<String> submitRating(String orderUuid, int score, String thankText, String comment) {
    HashMap<String, Object> params = locationParams.getLocParamsBuilder();
    if (params == null) return Observable.empty();
    params.put("orderUuid", orderUuid);
    // The comment key is always sent as ""; thankText goes under commentTag and the comment
    // argument under tagIds.
    params.put("comment", "");
    params.put("commentTag", thankText);
    params.put("tagIds", comment);
    // A score of 0 is sent as 1, and any other value passes through: 5 stays 5 and -1 stays -1.
    params.put("score", score == 0 ? 1 : score);
    return paymentService.addRate(params);
  }

  @Override
  public Observable<CommentEntity> fetchComment(String orderUuid) {
    return orderService.getComplainStatus(orderUuid);
  }

  @Override
  public Observable<FareEntity> fetchFareEstimate(String isValuation, String orderUuid, String couponUuid) {
    // Builds its own map instead of using the location builder, so this method has no null-builder
    // path. isValuation is not added, and putting orderUuid twice leaves one entry with the same
    // value.
    HashMap<String, String> params = new HashMap<>();
    params.put("orderUuid", orderUuid);
    if (couponUuid != null) {
      params.put("couponUuid", couponUuid);
    }
    params.put("orderUuid", orderUuid);
    return orderService.getFareDetail(params);
  }

  @Override
  public Observable<CancelEntity> fetchCancelInfo(String orderUuid) {
    return orderService.getCancelDetail(orderUuid);
  }

  @Override
  public Observable<WaitEntity> fetchWaitInfo(String orderUuid) {
    // Calls getWaitFareDetail here, whereas fetchWaitStatus calls getCurrentFareDetail; both take
    // only the order UUID.
    return orderService.getWaitFareDetail(orderUuid);
  }
}
