/*
 * Drives the detail screen for one ride order. refreshOrder fetches the order by orderUuid, maps
 * it to an OrderVO and passes it to updateView. updateView uses the order's main and sub status to
 * pick the view type, the map route and the markers, and it starts or stops the driver poll, the
 * wait timer and the my-location display. The last rendered status, driver uuid, car marker, fare
 * and wait figures are kept in fields, so EventBus socket events and timer ticks redraw the car
 * from whatever updateView last stored. Payment, cancellation, rating, tag, fare-estimate and
 * remark requests each run one repository call on the main thread, with view loading calls around
 * it and errors routed through showError. setOrderUuid must be called before onResume, and
 * registerEventBus must be called before socket and pay events can arrive.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.socks.library.KLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dranonor.travel.base.ResultListener;
import dranonor.travel.network.RequestBean;
import dranonor.travel.network.RequestError;
import dranonor.travel.network.RequestParams;
import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.CarType;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.event.BusEvent;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.event.PayResultEvent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.passenger.data.entity.CancelEntity;
import dranonor.travel.passenger.data.entity.CashPayEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.RealPointEntity;
import dranonor.travel.passenger.data.entity.RealPointLibEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.data.entity.WaitEntity;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.module.order.cancel.cancelorderreason.CancelOrderReasonActivity;
import dranonor.travel.passenger.module.order.detail.OrderState;
import dranonor.travel.passenger.module.vo.CancelVO;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.passenger.module.vo.WaitVO;
import dranonor.travel.passenger.service.socket.message.PushDriverPositionBean;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 专车订单状态相关的处理;
 */
public class SpecialDetailPresenter extends BasePresenter implements SpecialDetailContract.SpecialDetailPresenterContract {

    private SpecialDetailContract.SpecialDetailView view;
    private RouteManager mapView;
    private OrderRepository orderRepository;
    private FeedbackRepository tagRepository;
    private String driverUuid;
    private OrderVO order;
    /**
     * subStatus and mainStatus hold the status pair that updateView last drew. Both start at 0, so
     * the first order with a nonzero status always counts as a change and draws its route.
     */
    private int subStatus;
    private int mainStatus;
    /**
     * Kept apart from the shared subscriptions set so that stopDriverPolling can end this interval
     * alone and the other requests keep running.
     */
    private Subscription driverPollSubscription;
    /**
     * Set true in onResume and false in onPause. onSocketEvent ignores pay-result events (code
     * 1000) while it is false.
     */
    private boolean resumed;
    private String orderUuid;
    /**
     * Holds the last value passed to requestPayment, cancelOrder, updateRemark or setPayUuid. Pay
     * event code 2 sends a verify code only when this is non-null.
     */
    private String payUuid;
    private Subscription waitTimerSubscription;
    /**
     * Counted in steps of 1000 per one-second wait-timer tick. Every fifteenth tick it is
     * overwritten with the server's value from fetchWaitInfo.
     */
    private int waitTime = 0;
    private double beyondWaitFare = 0;
    /**
     * updateView sets this to the order's total fare when isDenominated is 2 and to -999
     * otherwise. Socket codes 201 and 202 overwrite it with the pushed fare.
     */
    private double fare = 0;
    /**
     * The driver's car marker. It is rebuilt only when both coordinates are nonzero, so a position
     * of 0 leaves the previous car, or null, in place.
     */
    private CarVO car;
    private final AccountRepository paymentRepository;
    public TravelRepositoryImpl accountRepository;
    private final AMapManager locationRepository;
    @Inject
    AppUtils user;

    /**
     * Every collaborator is injected here, but orderUuid is not one of them. setOrderUuid must run
     * before onResume triggers the first fetch, or the fetch goes out with a null uuid.
     */
    @Inject
    public SpecialDetailPresenter(SpecialDetailContract.SpecialDetailView view,
                                  RouteManager mapView, OrderRepository orderRepository,
                                  FeedbackRepository tagRepository, AccountRepository paymentRepository,
                                  TravelRepositoryImpl accountRepository, AMapManager locationRepository
                                  ) {
        this.view = view;
        this.mapView = mapView;
        this.orderRepository = orderRepository;
        this.tagRepository = tagRepository;
        this.accountRepository = accountRepository;
        this.locationRepository = locationRepository;
        this.paymentRepository = paymentRepository;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void onResume() {
        resumed = true;
        // The order is refetched every time the screen returns to the foreground, so status
        // changes made while it was paused get drawn.
        refreshOrder();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void refreshOrder() {
        Logger.debug("SpecialDetailFragment", "updateOrderAndShow");
        // Clears the repository's cached entry for this order before fetching it again. The result
        // lands in updateView on the main thread, and a failure shows the order-not-found message.
        orderRepository.clearCachedOrder(orderUuid);
        subscriptions.add(orderRepository.fetchOrder(orderUuid)
                .map(OrderVO::createFrom)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::updateView, this::handleOrderError));
    }

    private void handleOrderError(Throwable error) {
        showError(error, R.string.current_order_not_found_error, view);
    }

    private void updateView(OrderVO order) {
        Logger.debug("SpecialDetailFragment", "updateView: " + JSON.toJSONString(order));
        this.order = order;
        // -999 is the value later handed to chooseCarAt whenever isDenominated is not 2. For
        // example, isDenominated 1 gives fare -999 even if the total fare is positive.
        if (this.order.getIsDenominated() == 2){
            fare = order.getTotalFare();
        }else {
            fare = -999;
        }
        //更新订单状态
        if (order.getMainStatus() == 20) {//服务中
            // Within main status 20, each sub status posts its own map state. 20200 and later
            // restart the 15-second driver poll. Only 20300 starts the wait timer, and 20400/20500
            // stop it and clear the passenger's own location marker. Any other sub status changes
            // nothing here.
            switch (order.getSubStatus()) {
                case 20100:
                    EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.REPLIED));
                    view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    startLocating(true);//开始定位
                    break;
                case 20200:
                    EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.COME_OVER));
                    startDriverPolling();
                    view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    startLocating(true);//开始定位
                    break;
                case 20300://司机等待乘客上车,开始等待计时
                    EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.ARRIVED_ORIGIN));
                    startDriverPolling();
                    startWaitTimer();
                    view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    startLocating(true);//开始定位
                    break;
                case 20400://乘客已上车,行程开始
                case 20500:
                    EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.ONGOING));
                    startDriverPolling();
                    stopWaitTimer();
                    view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.ON_GOING);
                    startLocating(false);
                    break;
            }
        } else if (order.getMainStatus() == 30 || (order.getMainStatus() == 90 && order.getPayStatus() == 200)){
            // This test runs before the plain main-status-90 branch. A cancelled order (90) whose
            // pay status is 200 therefore gets the paying view, not the cancelled view.
            stopDriverPolling();
            stopWaitTimer();
            view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.PAYING);
            EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.PAYING));
            mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.PAYING);
            mapView.reset();
            startLocating(false);
            // driverUuid is reassigned only further down, so this passes the uuid seen on the
            // previous update.
            mapView.setSearchKeyword(driverUuid);
        } else if (order.getMainStatus() == 40) {//完成  不关心完成子状态
            stopDriverPolling();
            view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.COMPLETED);
            EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.COMPLETED));
            mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.COMPLETED);
            mapView.reset();
            startLocating(false);
            mapView.setSearchKeyword(driverUuid);
        } else if (order.getMainStatus() == 90) {//取消
                // Reached for main status 90 with any pay status other than 200. Main statuses
                // other than 20, 30, 40 and 90 leave the view type and map untouched.
                stopDriverPolling();
                stopWaitTimer();
                view.showViewType(dranonor.travel.passenger.module.order.detail.OrderState.CANCELED);
                EventBus.getDefault().post(new MapEvent(666, dranonor.travel.passenger.module.map.OrderState.CANCELED));
                mapView.setSelectedRoute(dranonor.travel.passenger.module.order.detail.OrderState.CANCELED);
                mapView.reset();
                startLocating(false);
                mapView.setSearchKeyword(driverUuid);
        }

        //更新司机详情信息
        /**
         * 判断该订单是否有司机信息;
         * */
        if (order.getDriver() == null || order.getDriver().getUuid() == null) {
            // Resetting to null makes the next order that carries a driver go through the
            // first-driver path again.
            driverUuid = null;
        } else {
            /*首次获取到司机信息的处理*/
            if (driverUuid == null){
                // First time a driver is seen. The car marker is made only if the driver's
                // latitude and longitude are both nonzero.
                driverUuid = order.getDriver().getUuid();
                //设置car位置
                if(order.getDriver().getLatLng().latitude != 0 && order.getDriver().getLatLng().longitude != 0){
                    car = new CarVO(order.getDriver().getLatLng(), CarType.SPECIAL, driverUuid);
                }
            }
            /**
             * 已有司机信息-->刷新司机信息的处理
             * */
            else {
                /**
                 * 更换司机
                 * */
                if (!driverUuid.equals(order.getDriver().getUuid())){
                    // On a driver change, the old uuid is passed to setSearchKeyword before it is
                    // replaced. The route is then redrawn with the new car.
                    mapView.setSearchKeyword(driverUuid);
                    driverUuid = order.getDriver().getUuid();
                    //设置car位置
                    if(order.getDriver().getLatLng().latitude != 0 && order.getDriver().getLatLng().longitude != 0){
                        car = new CarVO(order.getDriver().getLatLng(), CarType.SPECIAL, driverUuid);
                    }

                    /**
                     * 刷新路径线
                     * */
                    showRouteLine(order);
                }
                //设置car位置
                driverUuid = order.getDriver().getUuid();
                // Runs on every update with a known driver, so the car follows the coordinates
                // from each fetched order, unless they are zero.
                if(order.getDriver().getLatLng().latitude != 0 && order.getDriver().getLatLng().longitude != 0){
                    car = new CarVO(order.getDriver().getLatLng(), CarType.SPECIAL, driverUuid);
                }
            }

        }

        /**
         * 刷新状态相关的通知处理
         * */
        if (mainStatus != order.getMainStatus() || subStatus != order.getSubStatus()){
            // The route is redrawn only when the status pair changes. Going from 20200 to 20300
            // redraws it, while repeated refreshes in 20300 keep the current route, and the car is
            // moved by the timers and pushes instead.
            subStatus = order.getSubStatus();
            mainStatus = order.getMainStatus();
            //界面重绘处理
            showRouteLine(order);
        }

        view.updateDriverInfo(order.getDriver());

        view.updateOrderInfo(order);

        if (this.order.getDriver() != null) {
            // Posted on every update that has a driver. onSocketEvent leaves code 9001 out of its
            // logging and has no case for it.
            EventBus.getDefault().post(new BusEvent(9001, this.order.getDriver().getUuid()));
        }
    }


    /**
     * 显示订单路径;
     * */
    private void showRouteLine(OrderVO order) {
        // For main status 30, 40 or 90, draws the recorded track. For 20, it places markers and
        // the car by sub status. Any other main status draws nothing.
        Logger.debug("SpecialDetailFragment", "showRouteLine");
        LocationVO start = new LocationVO(order.getOrigin(), order.getOriginNavi(),
                order.getOriginAddress(), LocationVO.LocationVOType.ORIGIN);
        LocationVO end = new LocationVO(order.getDest(), order.getDestNavi(),
                order.getDestAddress(), LocationVO.LocationVOType.DEST);
        // 根据不同订单状态，设置行程路线和地点标记;


        switch (order.getMainStatus()) {
            case 30: // 待支付
            case 40: // 已完成
            case 90: { // 已取消
                // 显示整条实际行程路线
                // 先从本地数据库读取实际行程数据
                List<RealPointLibEntity> items = DataSupport.where("orderUuid=?",
                        order.getUuid()).find(RealPointLibEntity.class);
                // Points stored in LitePal for this order are used as they are. The server is
                // asked only when none are stored, and loadRealTimePoints then saves them, so
                // later calls read them locally.
                if (items != null && items.size() > 0) {
                    // 如果本地数据库中已经保存，则从本地读取
                    mapView.setRoute(items, start, end);
                } else {
                    loadRealTimePoints(order.getUuid(), start, end);
                }
                return;
            }
            case 20: {
                if (order.getSubStatus() == 20100){
                    mapView.setRoute(start,end);
                } else if (order.getSubStatus() == 20200){
                    // Sub status 20200 shows the pickup point with a fixed label instead of the
                    // origin address, and the car heading towards originNavi.
                    LocationVO start1 = new LocationVO(order.getOrigin(), order.getOriginNavi(),
                            "在这里上车", LocationVO.LocationVOType.ORIGIN);
                    mapView.setStartLocation(start1, true);
                    mapView.chooseCar(car, order.getOriginNavi());
                } else if (order.getSubStatus() == 20300){
                    mapView.setLocation(new LocationVO(order.getOrigin(), order.getOriginNavi(),
                            order.getOriginAddress(), LocationVO.LocationVOType.ORIGIN));
                    mapView.setLocation(new LocationVO(order.getDest(), order.getDestNavi(),
                            order.getDestAddress(), LocationVO.LocationVOType.DEST));
                    // startWaitTimer returns early while a timer is already running, so this call
                    // and the one in updateView together still produce a single stream of ticks.
                    startWaitTimer();
                    mapView.chooseCarWithPrice(car, waitTime, beyondWaitFare);
                    mapView.setRoute(start,end);
                } else if (order.getSubStatus() == 20400 || order.getSubStatus() == 20500){//已经上车
                    mapView.setLocation(new LocationVO(order.getOrigin(), order.getOriginNavi(),
                            order.getOriginAddress(), LocationVO.LocationVOType.ORIGIN));
                    mapView.setLocation(new LocationVO(order.getDest(), order.getDestNavi(),
                            order.getDestAddress(), LocationVO.LocationVOType.DEST));
                    mapView.clearLocation(LocationVO.LocationVOType.MY_LOCATION);
                    // Passes the current fare only for isDenominated 2. Any other value passes
                    // -999, matching socket code 201's redraw.
                    mapView.chooseCarAt(car, this.order.getIsDenominated() == 2 ? fare : -999, order.getDestNavi());
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * 开始定位;
     */
    private void startLocating(boolean show) {//开始定位的显示开关
        // With show true, each call subscribes to the current location and draws it as the
        // my-location marker. With false it only clears that marker.
        if (show){
            subscriptions.add(locationRepository.getCurrentLocation()//订阅定位结果
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::showMyLocation, Throwable::printStackTrace));
        }else {
           mapView.clearLocation(LocationVO.LocationVOType.MY_LOCATION);
        }
    }

    /**
     * 显示我的位置;
     */
    private void showMyLocation(AMapLocation location) {
        // The same coordinate serves as both position and navigation point, with an empty address.
        mapView.setLocation(new LocationVO(new LatLng(location.getLatitude(), location.getLongitude()),
                new LatLng(location.getLatitude(), location.getLongitude()), "", LocationVO.LocationVOType.MY_LOCATION));
    }


    /**
     * socket 事件通知回调(EventBus);
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(BusEvent event) {
        if (event.code != 9000 && event.code != 9001) {
            Logger.debug("SpecialDetailFragment", "onSocketEvent: " + event.code);
        }
        switch (event.code) {
            case 1000: { // 支付结果
                // The pay result is handled only while the screen is resumed. It also needs both
                // data and extra, and data must equal this order's uuid, or the event is ignored.
                if (!resumed) {
                    // don't consume socket event when paused
                    // 在本界面前台显示的时候，才处理;
                    break;
                }
                if (event.data != null && event.extra != null) {
                    if (!event.data.equals(this.orderUuid)) {
                        break;
                    }
                    // extra is unboxed to boolean, so a non-Boolean extra throws here. True toasts
                    // success and refetches the order; false only toasts failure.
                    boolean result = (boolean) event.extra;
                    if (result) {
                        view.showToast(R.string.pay_bankcard_success);
                        refreshOrder();
                    } else {
                        view.showToast(R.string.pay_bankcard_fail);
                    }
                }
                break;
            }
            case 102: { // 需要更新订单详情
                // A null data skips resetPayHolder but still refreshes. A data value that is not a
                // Boolean throws on the cast.
                if (event.data != null && (boolean) event.data) {
                    view.resetPayHolder();
                }
                refreshOrder();
                break;
            }
            case 201: { // 根据推送更新司机位置和预计价格
                PushDriverPositionBean positionBean =
                        (PushDriverPositionBean) event.data;
                // data is cast to the push bean before this null check, so a non-null data of
                // another type throws rather than breaking.
                if (positionBean == null) {
                    break;
                }
                LatLng driverLocation = new LatLng(positionBean.getDriverPositionBean().getLat(), positionBean.getDriverPositionBean().getLng());
                // The pushed driver uuid is adopted only when a driver is already known. If
                // driverUuid is null, the car below is built with a null uuid.
                if (driverUuid != null && !driverUuid.equals(positionBean.getDriverPositionBean().getDriverUuid())){
                    mapView.setSearchKeyword(driverUuid);
                    driverUuid = positionBean.getDriverPositionBean().getDriverUuid();
                }
                //设置car位置
                if(driverLocation.longitude != 0 && driverLocation.latitude != 0){
                    car = new CarVO(driverLocation, CarType.SPECIAL, driverUuid);
                }
                // The pushed fare is stored whatever isDenominated is. The drawing below still
                // shows it only for isDenominated 2.
                fare = positionBean.getDriverPositionBean().getFare();
                // Redraws according to the sub status that updateView last drew, not a status
                // carried in the push. Sub statuses outside 20200–20500 only update car and fare.
                switch (subStatus){
                    case 20200:
                        mapView.chooseCar(car, order.getOriginNavi());
                        break;
                    case 20300://等待计价
                        mapView.chooseCarWithPrice(car, waitTime, beyondWaitFare);
                        break;
                    case 20400://服务中
                    case 20500:
                        mapView.chooseCarAt(car, order.getIsDenominated() == 2 ? fare : -999, order.getDestNavi());
                        break;
                    default:
                        break;
                }

                break;
            }
            case 202: {
                // data is unboxed to double, so a null or non-Double value throws before the car
                // price is redrawn.
                fare = (double) event.data;
                // 司机车辆当前价格
                mapView.chooseCarPrice(car, fare);
                break;
            }
            case 9000:
                // ALS sync events are forwarded only when the open_als resource flag is true, and
                // only for a loaded order whose uuid matches the synced order. They go out as map
                // event 9009 carrying the whole sync data.
                if (!view.getContext().getResources().getBoolean(R.bool.open_als)) {
                    break;
                }
                if (event.data == null) {
                    break;
                }

                ALSSyncData syncData = (ALSSyncData) event.data;
                if (syncData.getOrder() == null) {
                    break;
                }

                if (order == null) {
                    break;
                }

                if (order.getUuid().equals(syncData.getOrder().getOrderUuid())) {
                    EventBus.getDefault().post(new MapEvent(9009, syncData));
                }
                break;
        }
    }

    /**
     * 开始司机轮询
     */
    private void startDriverPolling() {
        // Any running poll is stopped first, so repeated updateView calls in status 20 keep
        // exactly one interval. The first tick fires at once, and later ticks every 15 seconds.
        stopDriverPolling();
        driverPollSubscription = Observable.interval(0, 15, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onDriverPollTick, KLog::e);
        subscriptions.add(driverPollSubscription);
    }

    private void onDriverPollTick(Long tick) {
        // Nothing is posted while no driver is known. The interval keeps running and posts as soon
        // as updateView sets a uuid.
        if (driverUuid != null) {
            EventBus.getDefault().post(new BusEvent(301, driverUuid));
        }
    }

    /**
     * 停止司机轮询
     */
    private void stopDriverPolling() {
        // Unsubscribing leaves the finished subscription in the subscriptions set.
        // startDriverPolling replaces the field with a new one.
        if (driverPollSubscription != null && !driverPollSubscription
                .isUnsubscribed()) {
            driverPollSubscription.unsubscribe();
        }
    }

    /**
     * 开启等待计时;
     */
    private void startWaitTimer() {
        // A timer that is already running is kept. Re-entering sub status 20300 therefore does not
        // reset the tick count that decides when wait info is fetched.
        if (waitTimerSubscription != null && !waitTimerSubscription
                .isUnsubscribed()) {
            return;
        }
        waitTimerSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onWaitTimerTick, KLog::e);
        subscriptions.add(waitTimerSubscription);
    }

    private void onWaitTimerTick(Long tick) {
        // 每隔15秒钟更新一次等待费用和时长
        if (tick == 0 || tick % 15 == 0) {
            // Once the sub status has left 20300, the timer is stopped. This tick still completes
            // its fetch and redraw.
            if(subStatus != 20300){//如果订单状态变化
                stopWaitTimer();
            }
            orderRepository.fetchWaitInfo(orderUuid)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(this::updateWaitInfo, this::handleRefreshError);

        }
        waitTime += 1000;
        //重绘车的图标
        mapView.chooseCarWithPrice(car,waitTime, beyondWaitFare);
    }

    private void updateWaitInfo(WaitEntity entity) {
        // Both fields take the server's values, which replace the locally counted waitTime. Local
        // counting then resumes from there.
        beyondWaitFare = dranonor.travel.passenger.module.vo.WaitVO.createFrom(entity).getBeyondWaitFare();
        waitTime = dranonor.travel.passenger.module.vo.WaitVO.createFrom(entity).getWaitTime();
    }

    private void handleRefreshError(Throwable error) {
        if (error instanceof RequestError) {
            // A RequestError carrying the fixed order-state message is only printed. Every other
            // failure shows the network error.
            if ("订单状态异常".equals(((RequestError) error).getMsg())) {
                error.printStackTrace();
                return;
            }
        }
        showError(error, R.string.network_error, view);
    }
    /**
     * 停止等待计时;
     */
    private void stopWaitTimer() {
        if (waitTimerSubscription != null && !waitTimerSubscription
                .isUnsubscribed()) {
            waitTimerSubscription.unsubscribe();
        }
    }

    /**
     * 支付事件回调事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResultEvent event) {
        // Code 1 only queries the pay result. Code 2 first asks for a verify code for payUuid when
        // one is set, then queries. Other codes are ignored.
        switch (event.code) {
            case 1:
                queryPayResult();
                break;
            case 2:
                if (payUuid != null) {
                    subscriptions.add(paymentRepository.sendVerifyCode(payUuid)
                            .compose(RxSchedulers.mainThread())
                            .subscribe(SpecialDetailPresenter::showToast, Throwable::printStackTrace));
                }
                queryPayResult();
                break;
        }
    }

    private static void showToast(RequestBean result) {
        ToastUtils.getInstance().showToast(result.getMsg());
    }

    private void queryPayResult() {
        // The progress dialog is shown at once, and the pay-result request is subscribed 3 seconds
        // later. It reads order.getUuid(), so an order must already have been drawn by updateView.
        BaseDialog dialog = new BaseDialog(view.getContext(),
                BaseDialog.DialogType.PROGRESS_TYPE);
        dialog.setTitleText("正在查询支付结果...");
        dialog.getProgressHelper().setBarColor(ContextCompat.getColor(view.getContext(),
                R.color.accent_color));
        dialog.show();
        subscriptions.add(orderRepository.fetchPayResult(order.getUuid())
                .delaySubscription(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .subscribe(result -> this.handlePayResult(dialog, result),
                        throwable -> this.handlePayError(dialog, throwable)));
    }

    private void handlePayResult(BaseDialog dialog, String result) {
        dialog.dismissWithAnimation();
        // Result "1" refetches the order and toasts success, "2" and "3" only toast. Any other
        // string just dismisses the dialog.
        switch (result) {
            case "1": // 支付完成
                refreshOrder();
                ToastUtils.getInstance().showToast("支付成功");
                break;
            case "2": // 支付进行中
                ToastUtils.getInstance().showToast("支付进行中，请稍后查看");
                break;
            case "3": // 支付关闭
                ToastUtils.getInstance().showToast("支付关闭");
                break;
        }
    }

    private void handlePayError(BaseDialog dialog, Throwable throwable) {
        showError(throwable, R.string.network_error, view);
        dialog.dismissWithAnimation();
    }

    @Override
    public void onLocate(){
        Logger.debug("SpecialDetailFragment", "onLocate");
        // Turns on the map's own location layer. This is separate from the marker that
        // startLocating draws.
        mapView.setLocationEnabled(true);
    }

    /**
     * 打开带帮助的订单详情;
     * */
    @Override
    public void showOrderDetail() {
        view.openNeedHelp(orderUuid);
    }

    /**
     * 一键报警
     */
    @Override
    public void callPolice() {
        // The loading view is shown on subscribe and hidden after success or error. The returned
        // state string is not read, and success only shows a toast.
        subscriptions.add(orderRepository.fetchOrderState(orderUuid)
                .compose(RxSchedulers.mainThread()).doOnSubscribe(this::onCallPoliceStart)
                .doAfterTerminate(this::onCallPoliceFinish).subscribe(this::onCallPoliceSuccess, this::onCallPoliceError));
    }

    private void onCallPoliceStart() {
        view.showLoading(false);
    }

    private void onCallPoliceFinish() {
        view.hideLoadingView();
    }

    private void onCallPoliceSuccess(String result) {
        view.showToast(R.string.call_police_success);
    }

    private void onCallPoliceError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    /**
     * 提交支付;
     * */
    @Override
    public void requestPayment(String payment, OrderVO orderVO) {
        // payUuid is stored before the request, so it is set even if the payment fails. On
        // success, onOrderPaid receives the caller's orderVO, and the server's result string is
        // not passed on.
        payUuid = payment;
        subscriptions.add(orderRepository.requestPayment(orderUuid, payment)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onBankPayStart)
                .doAfterTerminate(this::onBankPayFinish)
                .subscribe(result -> this.handlePaymentResult(orderVO, result), this::onPaymentError));
    }

    private void onBankPayStart() {
        view.showLoading(false);
    }

    private void onBankPayFinish() {
        view.hideLoadingView();
    }

    private void handlePaymentResult(OrderVO orderVO, String result) {
        view.onOrderPaid(orderVO);
    }

    private void onPaymentError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    /**
     * 加载现金支付信息;
     */
    @Override
    public void loadCashPayInfo() {
        // The server's cash-pay entity is handed to the view's dialog unchanged, with the loading
        // view around the request.
        subscriptions.add(orderRepository.fetchCashPayInfo(orderUuid)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onCashPayStart)
                .doAfterTerminate(this::onCashPayFinish)
                .subscribe(this::showCashPay, this::onCashPayError));
    }

    private void onCashPayStart() {
        view.showLoading(false);
    }

    private void onCashPayFinish() {
        view.hideLoadingView();
    }

    private void showCashPay(CashPayEntity result) {
        view.showCashPayDialog(result);
    }

    private void onCashPayError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    @Override
    public void loadPayTypes() {
        // Shares the same request, loadPayTypes(1), with loadFreePayTypes. Only the boolean passed
        // to showPayTypes differs: true here. On error, the view gets a null list so it can still
        // respond.
        subscriptions.add(paymentRepository.loadPayTypes(1)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onPayTypesStart)
                .doAfterTerminate(this::onPayTypesFinish)
                .subscribe(this::showPayTypeList,
                        this::onPayTypesError));
    }

    private void onPayTypesStart() {
        view.showLoading(false);
    }

    private void onPayTypesFinish() {
        view.hideLoadingView();
    }

    private void showPayTypeList(List result) {
        view.showPayTypes(result, true);
    }

    private void onPayTypesError(Throwable error) {
        showError(error, R.string.network_error, view);
        view.showPayTypes(null, true);
    }

    @Override
    public void cancelOrder(String payUuid) {
        // The string returned by the cancel call is passed straight to the view as the number to
        // dial.
        this.payUuid = payUuid;
        subscriptions.add(orderRepository.cancelOrder(orderUuid,
                payUuid).compose(RxSchedulers.mainThread()).doOnSubscribe(this::onCancelStart).doAfterTerminate(this::onCancelFinish)
                .subscribe(this::dialPhone, this::onCancelError)
        );
    }


    private void onCancelStart() {
        view.showLoading(false);
    }

    private void onCancelFinish() {
        view.hideLoadingView();
    }

    private void dialPhone(String phone) {
        view.dialPhone(phone);
    }

    private void onCancelError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    @Override
    public void onShareSuccess(String uuid) {
    }

    @Override
    public void updateRemark(String payUuid) {
        this.payUuid = payUuid;
        // The string returned by the remark update is passed to the view as the uuid to share.
        subscriptions.add(orderRepository.updateOrderRemark(orderUuid, payUuid).compose(RxSchedulers.mainThread()).doOnSubscribe(this::onRemarkStart).doAfterTerminate(this::onRemarkFinish)
                .subscribe(this::shareOrder, this::onRemarkError)
        );
    }

    private void onRemarkStart() {
        view.showLoading(false);
    }

    private void onRemarkFinish() {
        view.hideLoadingView();
    }

    private void shareOrder(String uuid) {
        view.shareOrder(uuid);
    }

    private void onRemarkError(Throwable error) {
        showError(error, R.string.network_error, view);
    }


    @Override
    public void setPayUuid(String payUuid) {
        this.payUuid = payUuid;
    }


    @Override
    public void loadTags() {
        // Each emitted category list is flattened into single tags, each tag is mapped to a TagVO,
        // and everything is collected into one list. The view therefore receives a single list.
        subscriptions.add(tagRepository.getTagCategories()
                .flatMapIterable(SpecialDetailPresenter::toTagIterable)
                .map(TagVO::createFrom)
                .toList()
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onTagsStart)
                .doAfterTerminate(this::onTagsFinish)
                .subscribe(this::showTags, this::onTagsError));
    }


    private void onTagsStart() {
        view.showLoading(false);
    }

    private void onTagsFinish() {
        view.hideLoadingView();
    }

    private void showTags(List<TagVO> result) {
        view.showTags(result);
    }

    private void onTagsError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    @Override
    public void submitComment(int rating, String content, String tags) {
        // A rating of 0 is sent as 1. Negative values pass through unchanged.
        if (rating == 0) {
            // rating must be greater than zero
            rating = 1;
        }
        // A lambda may only capture effectively final locals, and rating is reassigned above, so
        // the value is copied before the callback uses it.
        final int finalRating = rating;
        subscriptions.add(orderRepository.submitRating(this.orderUuid, rating, content, tags)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onCommentStart)
                .doAfterTerminate(this::onCommentFinish)
                .subscribe((result) -> this.onCommentSuccess(finalRating, content, tags, result), throwable -> {
                    logCommentError(throwable);
                    showError(throwable, R.string.network_error, view);
                })
        );
    }

    private void onCommentStart() {
        view.showLoading(false);
    }

    private void onCommentFinish() {
        view.hideLoadingView();
    }

    private void onCommentSuccess(int rating, String content, String tags,
                                  String result) {
        view.onEvaluationSuccess(rating, content, tags);
    }

    private static void logCommentError(Throwable throwable) {
        Logger.error("dev-->", "SpecialDetailPresenter#onComment(): " + throwable);
    }

    /**
     * 请求估价;
     */
    @Override
    public void loadFareEstimate(String city, String originCityUuid,
                                 final String orderUuid) {
        subscriptions.add(orderRepository.fetchFareEstimate(city, originCityUuid, orderUuid)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onFareStart)
                .doAfterTerminate(this::onFareFinish)
                .subscribe(result -> this.showCost(orderUuid, result), this::onFareError));
    }

    private void onFareStart() {
        view.showLoading(false);
    }

    private void onFareFinish() {
        view.hideLoadingView();
    }

    private void showCost(String orderUuid, FareEntity result) {
        // An empty or null orderUuid is passed to the view as null.
        view.showCost(CostVO.createFrom(result),
                TextUtils.isEmpty(orderUuid) ? null : orderUuid);
    }

    private void onFareError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    /**
     * 加载实时点;
     */
    @Override
    public void loadRealTimePoints(String orderUuid, LocationVO start, LocationVO end) {
        // Each fetched point is tagged with orderUuid before being collected. On success the
        // points are saved and drawn. On failure the route is drawn from start and end alone.
        subscriptions.add(orderRepository.fetchRealTimePoints(orderUuid)
                .flatMapIterable(SpecialDetailPresenter::toIterable)
                .map(entity -> toRealPointLibEntity(orderUuid, entity))
                .toList()
                .compose(RxSchedulers.mainThread())
                .subscribe(result -> this.saveRealPoints(start, end, result),
                        throwable -> this.handleRealPointsError(start, end, throwable)));
    }

    /**
     * 根据实时点和订单uuid，把实时点转化为数据库实体;
     */
    private static RealPointLibEntity toRealPointLibEntity(String orderUuid,
                                                           RealPointEntity entity) {
        return RealPointLibEntity.createForm(entity, orderUuid);
    }

    /**
     * 将实时点保存到本地数据库，并设置为地图线路
     */
    private void saveRealPoints(LocationVO start, LocationVO end, List<RealPointLibEntity> entities) {
        // Points are saved before the route is drawn, so the next showRouteLine for this order
        // finds them locally and skips the server.
        DataSupport.saveAll(entities);
        mapView.setRoute(entities, start, end);
    }

    /**
     * 如果加载实时点出错，不带实时点设置路线
     */
    private void handleRealPointsError(LocationVO start, LocationVO end, Throwable error) {
        error.printStackTrace();
        mapView.setRoute(null, start, end);
    }

    @Override
    public void loadAllPayTypes(ResultListener listener) {
        // The listener receives code 1 with the list on success, or 0 with null on failure. A null
        // listener is skipped in both cases.
        subscriptions.add(paymentRepository.loadAllPayTypes()
                .compose(RxSchedulers.mainThread())
                .subscribe(result -> SpecialDetailPresenter.notifyPayTypes(listener, result),
                        error -> SpecialDetailPresenter.notifyPayTypesError(listener, error)));
    }

    private static void notifyPayTypes(ResultListener listener, List result) {
        if (listener != null) {
            listener.onResult(1, result);
        }
    }

    private static void notifyPayTypesError(ResultListener listener, Throwable error) {
        if (listener != null) {
            listener.onResult(0, null);
        }
    }

    @Override
    public void payWithCoupon(String coupon, String account) {
        // Sends the order, coupon and account uuids as one parameter set. The view is told only of
        // success, and a failure shows the network error.
        RequestParams params = new RequestParams.Builder().putParam("orderUuid", orderUuid)
                .putParam("couponUuid", coupon)
                .putParam("familyAccountUuid", account).build();
        subscriptions.add(paymentRepository.submitPayment(params)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onFamilyPaySuccess, this::onFamilyPayError));
    }

    private void onFamilyPaySuccess(String result) {
        view.onFamilyPaySuccess();
    }

    private void onFamilyPayError(Throwable error) {
        showError(error, R.string.network_error, view);
    }

    @Override
    public void loadFreePayTypes() {
        // Same request as loadPayTypes. Passing false to showPayTypes is the only difference.
        subscriptions.add(paymentRepository.loadPayTypes(1)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onFreePayTypesStart)
                .doAfterTerminate(this::onFreePayTypesFinish)
                .subscribe(this::showFreePayTypes,
                        this::onFreePayTypesError));
    }

    private void onFreePayTypesStart() {
        view.showLoading(false);
    }

    private void onFreePayTypesFinish() {
        view.hideLoadingView();
    }

    private void showFreePayTypes(List result) {
        view.showPayTypes(result, false);
    }

    private void onFreePayTypesError(Throwable error) {
        showError(error, R.string.network_error, view);
        view.showPayTypes(null, false);
    }

    public void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so this must be paired
        // with unregisterEventBus.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单退订处理;
     */
    @Override
    public void cancelOrderWithReason(String orderUuid, int cancelReason) {
        /**
         * 先在服务器层进行退订;
         * 退单返回的实体包含了支付信息，根据支付状态进行区别处理;
         * 1、支付状态为200，则重新刷新订单;
         * 2、否则进入取消原因界面;
         * */
        subscriptions.add(orderRepository.fetchOrderBySeq(orderUuid, null, cancelReason)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(new Action1<OrderEntity>() {
                    // The refetch below uses the presenter's orderUuid field, while the
                    // cancel-reason screen gets the orderUuid parameter, which can differ. The
                    // loading view uses the blocking variant, showLoading(true).
                    @Override
                    public void call(OrderEntity orderEntity) {
                        onCancelSuccess(orderEntity);
                    }
                    public void onCancelSuccess(OrderEntity orderEntity){
                        view.showToast(R.string.order_cancel_success);
                        //根据支付信息来决定做何选择
                        if (orderEntity.getPayStatus() == 200) {
                            //更新订单信息
                            orderRepository.clearCachedOrder(SpecialDetailPresenter.this.orderUuid);
                            // The method's orderUuid parameter shadows the field here, so the
                            // qualified SpecialDetailPresenter.this is needed to read the field.
                            subscriptions.add(orderRepository.fetchOrder(SpecialDetailPresenter.this.orderUuid)
                                    .map(OrderVO::createFrom)
                                    .compose(RxSchedulers.mainThread())
                                    .subscribe(new Action1<OrderVO>() {
                                        @Override
                                        public void call(OrderVO orderVO) {
                                            onOrderRefreshed(orderVO);
                                        }
                                        public void onOrderRefreshed(OrderVO orderVO){
                                            updateView(orderVO);
                                        }
                                    }, throwable -> onOrderNotFound(throwable)));
                        } else {
                            // view is cast to Fragment for its context, so the view implementation
                            // must be a Fragment or this throws ClassCastException.
                            CancelOrderReasonActivity.start(((Fragment)view).getContext(), orderUuid, cancelReason);
                        }
                    }
                    private void onOrderNotFound(Throwable error){
                        showError(error, R.string.current_order_not_found_error, view);
                    }
                }, throwable -> handleOrderCancelError(orderUuid, throwable)));
    }

    private void showLoading(){
        view.showLoading(true);
    }
    private void hideLoading(){
        view.hideLoadingView();
    }

    private void handleOrderCancelError(String orderUuid, Throwable error) {
        try {
            // Errors that are not a RequestError keep code 0 and fall through to the network-error
            // message.
            int errCode = 0;
            if (error instanceof RequestError) {
                errCode = ((RequestError) error).getReturnCode();
            }
            // 订单状态改变，不可退订;
            if (errCode == 1100) {
                // Return code 1100 refetches the order without clearing the cache, then lets
                // onOrderStatusChanged choose the message.
                subscriptions.add(orderRepository.fetchOrder(orderUuid)
                        .map(OrderVO::createFrom)
                        .compose(RxSchedulers.mainThread())
                        .subscribe(orderVO -> onOrderStatusChanged(orderVO), throwable -> handleOrderNotFound(throwable)));
            } else {
                showError(error, R.string.network_error, view);
            }
        }catch (Exception e){
            // Exceptions thrown while handling the error are only printed, so a failing showError
            // does not reach the subscriber.
            e.printStackTrace();
        }
    }

    private void onOrderStatusChanged(OrderVO orderVO){
        if (orderVO != null){
            // The fetched order is not drawn directly. onResume marks the screen resumed and
            // refetches the order. A sub status above 20300, such as 20400, closes the activity.
            // 20300 or lower only asks the user to confirm again.
            onResume();
            if (orderVO.getSubStatus() > 20300){
                ((Fragment)view).getActivity().finish();
                ToastUtils.getInstance().showToast("订单已不可取消");
            }else {
                ToastUtils.getInstance().showToast("订单状态变化,请重新确认");
            }
        }
    }

    private void handleOrderNotFound(Throwable error) {
        showError(error, R.string.current_order_not_found_error, view);
    }

    /**
     * 载入退单信息详情;
     */
    @Override
    public void loadCancelInfo() {
        // The cancel entity is converted to a CancelVO and shown in a dialog. Any failure shows
        // the network error message.
        subscriptions.add(orderRepository.fetchCancelInfo(orderUuid)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::startLoading)
                .doAfterTerminate(this::stopLoading)
                .subscribe(new Action1<CancelEntity>() {
                    @Override
                    public void call(CancelEntity cancelEntity) {
                        onCancelInfoLoaded(cancelEntity);
                    }
                    // Errors while loading the cancel info show the server's message, else the
                    // network error message.
                    private void onCancelInfoLoaded(CancelEntity entity){
                        view.showCancelDialog(CancelVO.createFrom(entity));
                    }
                }, error -> showError(error, R.string.network_error, view)));
    }

    private void startLoading(){
        view.showLoading(true);
    }
    private void stopLoading(){
        view.hideLoadingView();
    }

    private static Iterable<RealPointEntity> toIterable(List list){
        // Unchecked cast. Element types are not checked here, so a list holding other types fails
        // only where the next map step uses an element.
        Iterable iterable = (Iterable) list;
        return iterable;
    }

    private static Iterable<TagEntity> toTagIterable(List list){
        // Same unchecked cast as toIterable, here for tag categories flattened by loadTags.
        Iterable iterable = (Iterable) list;
        return iterable;
    }
}
