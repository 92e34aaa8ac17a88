/*
 * Turns each BusDataSource call into a BusRouteApi request and returns that request's Observable
 * untouched. Search and city calls send small string maps. The three order-creating calls start
 * from the map supplied by UserLocationParams, add the same trip fields, and then pick a payment
 * endpoint. The remaining calls pass a single id or status straight through. Nothing is cached
 * here; each call asks busApi again.
 */
package dranonor.travel.passenger.data.bus;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import dranonor.travel.network.RequestBean;
import dranonor.travel.passenger.api.BusRouteApi;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.data.entity.BusTicketPayEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.utils.DateUtils;

import rx.Observable;

@Singleton
public class BusRemoteDataSource implements BusDataSource {

    private BusRouteApi busApi;

    /**
     * Source of the base parameter map for createOrder, createPayOrder and createWxPayOrder; the
     * other calls do not use it.
     */
    private final UserLocationParams locationParams;

    @javax.inject.Inject
    public BusRemoteDataSource(BusRouteApi busApi, UserLocationParams locationParams) {
        this.busApi = busApi;
        this.locationParams = locationParams;
    }

    @Override
    public Observable<List<BusCityEntity>> getCityList(int type, String cityName) {
        HashMap params = new HashMap<>();
        // Values are sent as strings, so a type of 2 becomes "2".
        params.put("type", "" + type);
        // A null name is replaced so the city key is always present in the map.
        if (cityName == null) {
            cityName = "";
        }
        params.put("city", cityName);
        return busApi.getCities(params);
    }

    @Override
    public Observable<List<BusTransportRouteBean>> searchRoutes(String oriCity, String destCity, long departTime, int nowPage) {
        HashMap params = new HashMap<>();
        params.put("oriCity", oriCity);
        params.put("destCity", destCity);
        // Only the date part is kept, so any two timestamps on the same day produce the same
        // departTime and the same search.
        params.put("departTime", DateUtils.format(departTime, "yyyy-MM-dd"));
        params.put("nowPage", nowPage + "");
        return busApi.getRoutes(params);
    }

    @Override
    public Observable<BusTicketPayEntity> createOrder(String transUuid, Integer seat, BusTransportRouteBean route) {
        // Order requests carry whatever entries getLocParamsBuilder supplies plus the trip fields
        // below; a key added here with the same name would replace its entry.
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        params.put("transUuid", transUuid);
        // Seat and price are stored as the objects given, while departTime is turned into a String
        // by concatenation.
        params.put("passSeat", seat);
        params.put("originCity", route.getOriginCity());
        params.put("originStation", route.getOriginStation());
        params.put("destCity", route.getDestCity());
        params.put("destStation", route.getDestStation());
        params.put("departTime", route.getDepartTime() + "");
        params.put("price", route.getPrice());
        return busApi.payRouteByBalance(params);
    }

    @Override
    public Observable<BusTicketPayEntity> createPayOrder(String transUuid, Integer seat, BusTransportRouteBean route) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        params.put("transUuid", transUuid);
        params.put("passSeat", seat);
        params.put("originCity", route.getOriginCity());
        params.put("originStation", route.getOriginStation());
        params.put("destCity", route.getDestCity());
        params.put("destStation", route.getDestStation());
        params.put("departTime", route.getDepartTime() + "");
        params.put("price", route.getPrice());
        return busApi.payRouteByAlipay(params);
    }

    @Override
    public Observable<BusTicketPayEntity> createWxPayOrder(String transUuid, Integer seat, String spbillCreateIp, BusTransportRouteBean route) {
        HashMap<String, Object> params = locationParams.getLocParamsBuilder();
        params.put("transUuid", transUuid);
        params.put("passSeat", seat);
        // spbillCreateIp is the only field this variant adds to the shared order map before
        // calling payRouteByWx.
        params.put("spbillCreateIp", spbillCreateIp);
        params.put("originCity", route.getOriginCity());
        params.put("originStation", route.getOriginStation());
        params.put("destCity", route.getDestCity());
        params.put("destStation", route.getDestStation());
        params.put("departTime", route.getDepartTime() + "");
        params.put("price", route.getPrice());
        return busApi.payRouteByWx(params);
    }

    @Override
    public Observable<BusOrderDetailEntity> getOrderDetail(String orderUuid) {
        return busApi.getOrderDetail(orderUuid);
    }

    @Override
    public Observable<BusOrderListEntity> getOrderList(int status) {
        return busApi.getMyRouteList(status);
    }

    @Override
    public Observable<BusTransportRouteBean> getRouteDetail(String uuid) {
        return busApi.getRouteDetail(uuid);
    }

    @Override
    public Observable<RequestBean> getPayRequest(String orderUuid) {
        return busApi.cancelOrder(orderUuid);
    }

    @Override
    public Observable<String> getBusNotice() {
        return busApi.getTicketIntro();
    }

    @Override
    public Observable<RequestBean> reserveRoute(BusTransportRouteBean routeBean) {
        // Unlike the order methods, this starts from an empty map, so no location entries are
        // sent.
        HashMap params = new HashMap<>();
        params.put("routeUuid", routeBean.getUuid());
        // The seat key carries the route's remindTicket value as text, so 5 becomes "5".
        params.put("seat", routeBean.getRemindTicket() + "");
        params.put("originCity", routeBean.getOriginCity());
        params.put("originStation", routeBean.getOriginStation());
        params.put("destCity", routeBean.getDestCity());
        params.put("destStation", routeBean.getDestStation());
        params.put("departTime", routeBean.getDepartTime() + "");
        params.put("price", routeBean.getPrice());
        return busApi.checkRoute(params);
    }
}
