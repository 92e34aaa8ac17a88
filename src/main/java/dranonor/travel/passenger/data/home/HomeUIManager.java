/*
 * Holds the passenger home screen's shared state and moves it through the HOME, CONFIRM and
 * WAITING states, announcing each change to the map and UI as EventBus events instead of calling
 * views directly. Each enter, restore, start and reset method assigns the new state before posting
 * a fixed sequence of MapEvent and UiEvent messages. startWaiting also fetches the order from
 * OrderRepository, and the result sets the countdown start. The two back handlers pick their
 * action from the current state. getExpireTime derives and caches an expiry time aligned to
 * ten-minute marks.
 */
package dranonor.travel.passenger.data.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.module.airport.AirportActivity;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.map.OrderState;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.AirSaveVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;

import rx.Observable;

@Singleton
public class HomeUIManager {

    private final Context context;
    private final TravelRepositoryImpl repository;
    private final OrderRepository orderRepository;
    private BusinessEntity selectedCity;
    /**
     * Together with a non-null selectedAirport, this makes both back handlers reopen
     * AirportActivity from CONFIRM instead of returning to HOME.
     */
    private boolean airportSelected;
    private BusinessEntity selectedAirport;

    private BusinessEntity business;
    private String keyword;
    private boolean statusBarShown = false;
    private boolean mapReady = false;
    private int mapPaddingTop = 0;
    private int mapPaddingBottom = 0;
    /**
     * Boxed so that null can mean "not computed yet". getExpireTime recomputes it whenever it is
     * null or less than 55 minutes ahead of now.
     */
    private Long expireTime = null;
    /**
     * Starts at -1 and changes only through setScrollPosition.
     */
    private int scrollPosition =-1;
    /**
     * Starts in HOME. handleBack and handleBackExit switch on it, and the enter, restore, start
     * and reset methods change it.
     */
    private HomeState state = HomeState.HOME;
    private int carType;
    private String flightOrderNo;
    private ArrayList<String> history;
    private AddressVO originAddress;
    private String orderNumber;
    private AddressVO destAddress;
    /**
     * startWaiting zeroes it and onOrderReceived sets it, so it reads 0 while the order fetch is
     * pending or after the fetch fails. It is volatile so that a read on another thread sees the
     * latest write.
     */
    private volatile long countdownStart;
    private PassengerVO passenger;
    private DriverAppointEntity driverAppoint;
    private String cityName;
    private int adultCount;
    private int orderType;
    /**
     * Set only by onAirSaveInfo. It is handed back to AirportActivity when backing out of CONFIRM
     * with an airport selected.
     */
    private AirSaveVO airSaveInfo;
    private Long startTime;
    /**
     * Stays true for two seconds after the first back press in HOME. The Rx timer callback that
     * clears it runs off the calling thread, which is why the field is volatile.
     */
    private volatile boolean exitPending;

    @Inject
    public HomeUIManager(Context context, TravelRepositoryImpl repository, OrderRepository orderRepository) {
        this.context = context;
        this.repository = repository;
        this.orderRepository = orderRepository;
    }

    public void onCreate(Bundle arguments) {
    }


    public void onSaveState(Bundle out) {

    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public BusinessEntity getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(BusinessEntity selectedCity) {
        // The field changes before the event goes out, so a subscriber sees the new city.
        this.selectedCity = selectedCity;
        EventBus.getDefault().post(new UiEvent(13));
    }

    public BusinessEntity getBusiness() {
        return business;
    }

    public void setBusiness(BusinessEntity business) {
        this.business = business;
    }

    public boolean isAirportSelected() {
        return airportSelected;
    }

    public void setAirportSelected(boolean airportSelected) {
        this.airportSelected = airportSelected;
    }

    public BusinessEntity getSelectedAirport() {
        return selectedAirport;
    }

    public void setSelectedAirport(BusinessEntity selectedAirport) {
        this.selectedAirport = selectedAirport;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isStatusBarShown() {
        return statusBarShown;
    }

    public boolean isMapReady() {
        return mapReady;
    }

    public void setMapReady(boolean mapReady) {
        this.mapReady = mapReady;
    }

    public int getMapPaddingTop() {
        return mapPaddingTop;
    }

    public void setMapPaddingTop(int mapPaddingTop) {
        this.mapPaddingTop = mapPaddingTop;
    }

    public int getMapPaddingBottom() {
        return mapPaddingBottom;
    }

    public void setMapPaddingBottom(int mapPaddingBottom) {
        this.mapPaddingBottom = mapPaddingBottom;
    }

    /**
     * Returns the cached expiry unless it is missing or less than 55 minutes away. Otherwise it
     * takes now plus 40 minutes, rounds the minute up to the next ten-minute mark (an exact mark
     * stays), adds 20 minutes and drops the seconds, so the result lands about 60 to 70 minutes
     * from now. For example, at 14:07 the shifted time is 14:47, the 41 to 50 branch applies, and
     * the expiry becomes 15:10:00.
     */
    public long getExpireTime() {
        if (expireTime == null || expireTime < System.currentTimeMillis() + (55L*60L*1000L)) {//剩余时间少于55分钟，需要重新计算
            // The calendar starts at the current time. If a parse below fails, the catch only
            // prints the stack trace, and this current time becomes the expiry.
            Calendar calendar = Calendar.getInstance();

            // The 40-minute shift before bucketing is what places the result 60 to 70 minutes
            // ahead rather than 20 to 30.
            Date curDate = new Date(System.currentTimeMillis() + (40L*60L*1000L));
            SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
            String dateYear = formatYear.format(curDate);
            SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
            String dateMonth = formatMonth.format(curDate);
            SimpleDateFormat formatDay = new SimpleDateFormat("dd");
            String dateDay = formatDay.format(curDate);
            SimpleDateFormat formathour = new SimpleDateFormat("HH");
            String datehour = formathour.format(curDate);
            SimpleDateFormat formatmin = new SimpleDateFormat("mm");
            String datemin = formatmin.format(curDate);

            SimpleDateFormat formatss = new SimpleDateFormat("ss");
            String datess = formatss.format(curDate);
            // Pads the incremented hour back to two digits (9 becomes "09") so that the string
            // comparisons and the yyyyMMddHHmmss parse below still line up.
            DecimalFormat df = new DecimalFormat("00");
            // Two-digit, zero-padded strings compare lexicographically in the same order as their
            // numbers, so these compareTo checks work as numeric range tests on the minute.
            if (datemin.compareTo("00") == 0) {//00分
                try {
                    if (datehour.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "002000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + datehour + "2000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (datemin.compareTo("00") > 0 && datemin.compareTo("10") <= 0) {//00~10分
                try {
                    if (datehour.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "003000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + datehour + "3000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (datemin.compareTo("10") > 0 && datemin.compareTo("20") <= 0) {//10~20分
                try {
                    if (datehour.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "004000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + datehour + "4000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (datemin.compareTo("20") > 0 && datemin.compareTo("30") <= 0) {//20~30分
                try {
                    if (datehour.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "005000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + datehour + "5000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (datemin.compareTo("30") > 0 && datemin.compareTo("40") <= 0) {//30~40分
                // From minute 31 onward, the target mark falls in the next hour. For a shifted
                // time of 23:35, h becomes "24", so the time is built as 00:00:00 of the same date
                // and then moved forward one day.
                String h = ""+ df.format(Integer.parseInt(datehour)+1);
                try {
                    if (h.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "000000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + h + "0000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (datemin.compareTo("40") > 0 && datemin.compareTo("50") <= 0) {//40~50分
                String h = ""+ df.format(Integer.parseInt(datehour)+1);
                try {
                    if (h.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "001000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + h + "1000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (datemin.compareTo("50") > 0) {//50以上
                String h = ""+ df.format(Integer.parseInt(datehour)+1);
                try {
                    if (h.compareTo("24") >= 0) {
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + "002000"));
                        calendar.add(Calendar.DATE, 1);  //    加1天
                    }else{
                        calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(dateYear + dateMonth + dateDay + h + "2000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Cached so that later calls return it unchanged until it comes within 55 minutes of
            // now or setExpireTime replaces it.
            expireTime = calendar.getTime().getTime();
        }
        return expireTime;
    }

    public void setStatusBarShown(boolean statusBarShown) {
        this.statusBarShown = statusBarShown;
    }

    /**
     * Replaces the cached value. getExpireTime still recomputes it if the value is less than 55
     * minutes ahead.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public HomeState getState() {
        return state;
    }

    public void setState(HomeState state) {
        this.state = state;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getFlightOrderNo() {
        return flightOrderNo;
    }

    public void setFlightOrderNo(String flightOrderNo) {
        this.flightOrderNo = flightOrderNo;
    }

    public ArrayList<String> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<String> history) {
        this.history = history;
    }

    public AddressVO getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(AddressVO originAddress) {
        this.originAddress = originAddress;
    }

    /**
     * Null until startWaiting or setOrderNumber stores a value. resetToHome reads it but does not
     * clear it.
     */
    @Nullable
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public AddressVO getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(AddressVO destAddress) {
        this.destAddress = destAddress;
    }

    public long getCountdownStart() {
        return countdownStart;
    }

    public PassengerVO getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerVO passenger) {
        this.passenger = passenger;
    }

    public DriverAppointEntity getDriverAppoint() {
        return driverAppoint;
    }

    public void setDriverAppoint(DriverAppointEntity driverAppoint) {
        this.driverAppoint = driverAppoint;
    }

    /**
     * Handles one back press according to the state. HOME posts UiEvent(1). CONFIRM reopens
     * AirportActivity with the saved airport data when airportSelected is true and an airport is
     * set; otherwise it posts EventMessage(3) and returns to HOME. WAITING posts UiEvent(8).
     */
    public void handleBack() {
        switch (state) {
            case HOME:
                EventBus.getDefault().post(new UiEvent(1));
                break;
            case CONFIRM:
                if (isAirportSelected() && getSelectedAirport() != null) {
                    AirportActivity.startWithVo(context, getSelectedCity(), airSaveInfo);
                } else {
                    EventBus.getDefault().post(new EventMessage(3, null));
                    enterHomeState();
                }
                break;
            case WAITING:
                EventBus.getDefault().post(new UiEvent(8));
                break;
        }
    }

    /**
     * Same dispatch as handleBack, with two differences. In HOME, only a press made while
     * exitPending is still set posts UiEvent(7); the first press sets the flag, shows the toast
     * and schedules the reset. In CONFIRM without an airport, it returns home without posting
     * EventMessage(3).
     */
    public void handleBackExit() {
        switch (state) {
            case HOME:
                if (exitPending) {
                    EventBus.getDefault().post(new UiEvent(7));
                } else {
                    exitPending = true;
                    ToastUtils.getInstance().show(context.getString(R.string.re_click_exit_application));
                    // 2 秒内再次返回才退出
                    Observable.timer(2, TimeUnit.SECONDS).subscribe(this::resetExitPending);
                }
                break;
            case CONFIRM:
                if (isAirportSelected() && getSelectedAirport() != null) {
                    AirportActivity.startWithVo(context, getSelectedCity(), airSaveInfo);
                } else {
                    enterHomeState();
                }
                break;
            case WAITING:
                EventBus.getDefault().post(new UiEvent(8));
                break;
        }
    }

    /**
     * Timer callback for handleBackExit. The emitted value is ignored and only the flag is
     * cleared.
     */
    private void resetExitPending(Long aLong) {
        exitPending = false;
    }

    /**
     * Stores the airport data first so that a later back press from CONFIRM can pass it to
     * AirportActivity, then enters CONFIRM.
     */
    public void onAirSaveInfo(AirSaveVO airSaveInfo) {
        this.airSaveInfo = airSaveInfo;

        enterConfirmState();
    }

    /**
     * Hides the panel, clears the map and requests a route between originAddress and destAddress.
     * Both addresses are read at call time, so they must be set before this is called.
     */
    public void enterConfirmState() {
            state = HomeState.CONFIRM;
            EventBus.getDefault().post(new MapEvent(666, OrderState.CONFIRM));
            EventBus.getDefault().post(new UiEvent(4));
            notifyPanelVisible(false);
            notifyMapClear();
            notifyRoute(LocationVO.createFrom(originAddress, LocationVO.LocationVOType.ORIGIN), LocationVO.createFrom(destAddress, LocationVO.LocationVOType.DEST));

    }

    /**
     * Clears the stored local address through the repository and resets both markers. It then
     * shows the panel, which also posts a refresh. Finally it either centres on the origin or,
     * when there is no origin, sends the HOME map padding.
     */
    public void enterHomeState() {
        repository.removeLocalAddress((AddressEntity) null);
        state = HomeState.HOME;
        EventBus.getDefault().post(new MapEvent(666, OrderState.HOME));
        EventBus.getDefault().post(new UiEvent(3));
        notifyRefresh();
        notifyLocationType(LocationVO.LocationVOType.ORIGIN);
        notifyLocationType(LocationVO.LocationVOType.DEST);
        notifyPanelVisible(true);
        if (originAddress != null) {
            notifyCenter(originAddress.getLatlng(), true);
        } else {
            notifyMapPadding(HomeState.HOME);
        }
    }

    /**
     * Rebuilds CONFIRM without a route request. It redraws origin and destination as separate
     * animated points and applies the CONFIRM padding, whereas enterConfirmState asks for a route
     * and sends no padding.
     */
    public void restoreConfirmState() {
            state = HomeState.CONFIRM;
            EventBus.getDefault().post(new MapEvent(666, OrderState.CONFIRM));
            EventBus.getDefault().post(new UiEvent(4));
            notifyMapClear();
            notifyRefresh();
            notifyLocationChanged(LocationVO.createFrom(originAddress, LocationVO.LocationVOType.ORIGIN), true);
            notifyLocationChanged(LocationVO.createFrom(destAddress, LocationVO.LocationVOType.DEST), true);
            notifyPanelVisible(false);
            notifyMapPadding(HomeState.CONFIRM);
    }

    /**
     * Zeroes countdownStart before anything else, clears the map and resets the origin,
     * destination and my-location markers, then fetches the order. On success, onOrderReceived
     * fills in the countdown. On failure, only a log line is written and countdownStart stays 0.
     */
    public void startWaiting(String orderNumber) {
        this.orderNumber = orderNumber;
        this.state = HomeState.WAITING;
        EventBus.getDefault().post(new MapEvent(666, OrderState.WAITING));
        this.countdownStart = 0L;
        notifyMapClear();
        EventBus.getDefault().post(new UiEvent(5));
        notifyPanelVisible(false);
        notifyLocationType(LocationVO.LocationVOType.ORIGIN);
        notifyLocationType(LocationVO.LocationVOType.DEST);
        notifyLocationType(LocationVO.LocationVOType.MY_LOCATION);
        notifyRefresh();
        orderRepository.fetchOrder(this.orderNumber)
                .map(OrderVO::createFrom)
                .compose(RxSchedulers.mainThread())
                .subscribe(this::onOrderReceived, HomeUIManager::onOrderError);
    }

    /**
     * Shows the order's origin and sets countdownStart to the current millisecond clock minus the
     * order's countdown, with a negative countdown treated as 0. For example, a countdown of 30000
     * puts countdownStart 30000 below the current clock value. UiEvent(10) is posted only after
     * the field is set.
     */
    private void onOrderReceived(OrderVO orderVO) {
        LatLng origin = new LatLng(orderVO.getOriginLat(), orderVO.getOriginLng());
        LatLng dest = new LatLng(orderVO.getDestLat(), orderVO.getDestLng());
        // The same origin LatLng fills both coordinate arguments of LocationVO.
        notifyLocation(new LocationVO(origin, origin, orderVO.getOriginAddress(), LocationVO.LocationVOType.ORIGIN), true);
        this.countdownStart = System.currentTimeMillis() -
                (orderVO.getCountdown() >= 0 ? orderVO.getCountdown() : 0);
        EventBus.getDefault().post(new UiEvent(10));
    }

    private static void onOrderError(Throwable throwable) {
        Logger.error("dev-->", "HomeUIManager#intoWaitingView(): " + throwable);
    }

    /**
     * A lighter return to HOME than enterHomeState: it sends no panel, centre or padding events.
     * Its final UiEvent carries the current orderNumber.
     */
    public void resetToHome() {
        state = HomeState.HOME;
        EventBus.getDefault().post(new MapEvent(666, OrderState.HOME));
        this.repository.removeLocalAddress((AddressEntity) null);
        notifyLocationType(LocationVO.LocationVOType.ORIGIN);
        notifyLocationType(LocationVO.LocationVOType.DEST);
        notifyRefresh();
        EventBus.getDefault().post(new UiEvent(100, orderNumber));
    }

    /**
     * Carries the same payload as notifyLocationChanged but under code 116. onOrderReceived uses
     * this one, and restoreConfirmState uses the other.
     */
    public void notifyLocation(LocationVO locationVO, boolean withAnimate) {
        EventBus.getDefault().post(new MapEvent(116, locationVO, withAnimate));
    }

    public void notifyLocationChanged(LocationVO locationVO, boolean withAnimate) {
        EventBus.getDefault().post(new MapEvent(103, locationVO, withAnimate));
    }

    private void notifyLocationType(LocationVO.LocationVOType kind) {
        EventBus.getDefault().post(new MapEvent(104, kind));
    }

    private void notifyRoute(LocationVO start, LocationVO end) {
        EventBus.getDefault().post(new MapEvent(106, start, end));
    }

    private void notifyRefresh() {
        EventBus.getDefault().post(new MapEvent(107));
    }

    /**
     * Showing the panel also posts the same refresh code (107) as notifyRefresh. Hiding it does
     * not.
     */
    public void notifyPanelVisible(boolean panelVisible) {
        EventBus.getDefault().post(new MapEvent(105, panelVisible));
        if (panelVisible) {
            EventBus.getDefault().post(new MapEvent(107));
        }
    }

    /**
     * Posts MapEvent 102 with two values chosen by state. HOME sends 48 with a topPadding of 180,
     * plus 40 when the status bar is shown (220 in total). CONFIRM sends 80 with the same
     * topPadding. WAITING always sends 135 and 50, whatever the status bar.
     */
    private void notifyMapPadding(HomeState state) {
        int topPadding = 0;
        switch (state) {
            case HOME:
                if (statusBarShown) {
                    topPadding += 40;
                }
                topPadding += 180;
                EventBus.getDefault().post(new MapEvent(102, 48, topPadding));
                break;
            case CONFIRM:
                if (statusBarShown) {
                    topPadding += 40;
                }
                topPadding += 180;
                EventBus.getDefault().post(new MapEvent(102, 80, topPadding));
                break;
            case WAITING:
                EventBus.getDefault().post(new MapEvent(102, 135, 50));
                break;
        }
    }

    public void notifyCenter(LatLng latLng, boolean withAnimate) {
        EventBus.getDefault().post(new MapEvent(101, latLng, withAnimate));
    }

    public void notifyMapClear() {
        EventBus.getDefault().post(new MapEvent(115));
    }

    public void notifyPanel(int panelVisibility, int panelContentVisibility) {
        EventBus.getDefault().post(new MapEvent(502, panelVisibility, panelContentVisibility));
    }

    /**
     * Uses the same event code as notifyPanel but omits both visibility values.
     */
    public void notifyPanelReset() {
        EventBus.getDefault().post(new MapEvent(502));
    }
}
