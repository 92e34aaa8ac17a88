/*
 * Drives the airport order page. onAttach injects the presenter through a newly built component.
 * onCreateView binds the views and asks the presenter for the business, airports and car types,
 * and the presenter answers through the View2 callbacks below. Picker results arrive over
 * EventBus, which is registered from onCreate to onDestroy. Each change of address, time, airport
 * or car class ends in refreshFare, which asks for a fare only once both ends are stored in the
 * presenter's localStore. The fields below hold what the callbacks and events last delivered, and
 * the click handler and dialogs read them.
 */
package dranonor.travel.passenger.module.airport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.CityAirportEntity;
import dranonor.travel.passenger.data.entity.CityEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.FlightEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.event.AddressSelectedEvent;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.airport.selectcity.AirportSelectCityActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.module.order.costdetail.CostDetailActivity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.BusinessAirportVo;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.view.dialog.AirportSelectDialog;
import dranonor.travel.passenger.view.dialog.PickupTimeDialog;
import dranonor.travel.passenger.view.dialog.SingleWheelDialog;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.PriceFormatter;

/**
 * 接送机 on one page: pick-up (the airport is the start) or drop-off (the airport is the end),
 * the time, both addresses, the car class and the fare, and the order itself. The airport end is
 * chosen from the business's terminals, the other end on the address screen, which answers with
 * AddressSelectedEvent 200 (start) or 300 (end); the airport city screen answers with 100.
 */
public class AirportFragment extends BaseFragment implements AirportContract.View2 {

    /**
     * newInstance writes the serialized business under this key, and onCreateView reads it back
     * from the arguments.
     */
    private static final String KEY_BUSINESS = "CURRENT_BUSINESS_ENTITY";

    /**
     * Set in onAttach, so it is null until then; onCreateView and every callback rely on onAttach
     * having run first.
     */
    @Inject
    AirportPresenter presenter;

    @BindView(R.id.head_line)
    View headLine;
    @BindView(R.id.img_head_left)
    ImageView imgHeadLeft;
    @BindView(R.id.ll_airport_pickup)
    LinearLayout llAirportPickup;
    @BindView(R.id.ll_airport_drop_off)
    LinearLayout llAirportDropOff;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.tv_dest_address)
    TextView tvDestAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more_car)
    TextView tvMoreCar;
    @BindView(R.id.img_car_type)
    ImageView imgCarType;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.fare_ll)
    LinearLayout fareLl;
    @BindView(R.id.tv_save_order)
    TextView tvSaveOrder;
    @BindView(R.id.tv_airport_pickup)
    TextView tvAirportPickup;
    @BindView(R.id.tv_line_pickup)
    TextView tvLinePickup;
    @BindView(R.id.tv_airport_drop_off)
    TextView tvAirportDropOff;
    @BindView(R.id.tv_line_dropoff)
    TextView tvLineDropoff;

    /**
     * Released in onDestroyView; after that, the bound views must not be touched.
     */
    Unbinder unbinder;

    /**
     * Comes from the arguments, and is later replaced by a non-null business from event 100,
     * showBusiness, or the first entry of showBusinessList when none is set yet.
     */
    private BusinessEntity business;
    private CityEntity city;
    /**
     * Never null: the event and showAirports only store a non-null list, and showAirports turns
     * null into an empty one. The airport dialog receives it as is.
     */
    private ArrayList<AirportEntity> airports = new ArrayList<>();
    /**
     * Kept non-null the same way, because showCarTypeDialog calls isEmpty on it directly.
     */
    private List<CarTypeEntity> carTypes = new ArrayList<>();
    /**
     * Index into carTypes, shared by the wheel dialog's preselection and showCarType; showCarTypes
     * clamps it whenever the list changes.
     */
    private int carTypePosition;
    /**
     * Set by showFare and cleared by showEmpty; while it is null, the fare row and the coupon text
     * open nothing.
     */
    private FareEntity fare;

    public static AirportFragment newInstance(BusinessEntity business) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUSINESS, business);
        AirportFragment fragment = new AirportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on every attach, so the presenter is injected before onCreate
        // and onCreateView use it.
        DaggerAirportComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new AirportModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so picker results are still received while the
        // activity on top is open.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_airport, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Read again on every view creation, so a rebuilt view starts from the arguments'
        // business, which may be null.
        business = getArguments() == null ? null : (BusinessEntity) getArguments().getSerializable(KEY_BUSINESS);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        AirportAdapter adapter = new AirportAdapter(getContext());
        recyclerView.setAdapter(adapter);
        if (business != null) {
            // Without a business the list stays empty, and the presenter gets no business here.
            adapter.setData(BusinessAirportVo.createFromList(business, false));
            presenter.setBusinessEntity(business);
        }
        // The tabs take the presenter's mode, so a rebuilt view shows the mode the presenter
        // already holds.
        showMode(presenter.isAirportMode());
        // Called even with a null business. The two loads answer later through showAirports and
        // showCarTypes.
        presenter.onBusinessSelected(business);
        presenter.loadAirports();
        presenter.loadCarTypes();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 100: another airport city, with its business and airports; 200: the start address; 300: the
     * end address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelected(AddressSelectedEvent event) {
        switch (event.type) {
            case 100:
                // A null business or airport list keeps the current one, so airports never becomes
                // null here; the city is only remembered, and no fare is requested.
                if (event.business != null) {
                    business = event.business;
                    presenter.setBusinessEntity(business);
                }
                if (event.airports != null) {
                    airports = event.airports;
                }
                showCity(event.city);
                break;
            case 200:
                // The start is stored both in the presenter and in localStore before refreshFare
                // reads localStore; it is drawn in the origin field by showDestAddress.
                presenter.onAddressSelected(event.address);
                presenter.localStore.setOriginAddress(event.address);
                showDestAddress(event.address);
                refreshFare();
                break;
            case 300:
                // In pick-up mode the airport is the start, so the chosen end goes to
                // onDestSelected; in drop-off mode it is applied and also stored in localStore for
                // refreshFare.
                if (presenter.isAirportMode()) {
                    presenter.onDestSelected(event.address);
                } else {
                    presenter.applyEndAddress(event.address);
                    presenter.localStore.setDestAddress(event.address);
                }
                showSelectedAddress(event.address);
                refreshFare();
                break;
            default:
                break;
        }
    }

    /**
     * Plans the route and asks for the fare once both ends are known; the fare is keyed by the
     * start's city code.
     */
    private void refreshFare() {
        // Both ends must be non-null: with only the start chosen, nothing is requested. The
        // start's ad code is then passed with the context.
        AddressVO origin = presenter.localStore.getOriginAddress();
        if (origin != null && presenter.localStore.getDestAddress() != null) {
            presenter.openPage(getContext(), origin.getAdCode());
        }
    }

    @OnClick({R.id.img_head_left, R.id.ll_airport_pickup, R.id.ll_airport_drop_off, R.id.tv_time,
            R.id.tv_origin_address, R.id.tv_dest_address, R.id.tv_more_car, R.id.tv_coupons, R.id.tv_recharge,
            R.id.fare_ll, R.id.tv_save_order})
    @SensorsDataInstrumented
    public void onViewClicked(View view) {
        // Fast repeat taps return here, but still report the click, so every path tracks it
        // exactly once.
        if (isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.img_head_left:
                // The back arrow only resets the presenter's state; the page is not finished here.
                presenter.resetState();
                break;
            case R.id.ll_airport_pickup:
                switchMode(true);
                break;
            case R.id.ll_airport_drop_off:
                switchMode(false);
                break;
            case R.id.tv_time:
                // The dialog starts from the current time; only the chosen time is used, and its
                // second value is ignored.
                new PickupTimeDialog(getContext(), "选择用车时间", false, System.currentTimeMillis(),
                        (time, later) -> onTimeSelected(time)).show();
                break;
            case R.id.tv_origin_address:
                // In pick-up mode the start is an airport from the terminal dialog; otherwise the
                // address screen answers later with event 200. The end field below is the mirror
                // case.
                if (presenter.isAirportMode()) {
                    showAirportDialog();
                } else {
                    SelectAddressActivity.start(getContext(), AddressType.AIRPORT_CITY_ORIGIN);
                }
                break;
            case R.id.tv_dest_address:
                if (presenter.isAirportMode()) {
                    SelectAddressActivity.start(getContext(), AddressType.AIRPORT_CITY_DEST);
                } else {
                    showAirportDialog();
                }
                break;
            case R.id.tv_more_car:
                showCarTypeDialog();
                break;
            case R.id.tv_coupons:
            // Both open the cost detail for the last fare, with an empty business uuid when no
            // business is known.
            case R.id.fare_ll:
                if (fare != null) {
                    CostDetailActivity.startWithFare(getContext(), fare,
                            business == null ? "" : business.getUuid(), 0);
                }
                break;
            case R.id.tv_recharge:
                RechargeActivity.start(getContext(), false, null);
                break;
            case R.id.tv_save_order:
                presenter.saveOrder();
                break;
            default:
                break;
        }
        // Reached by every non-fast click, after its action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void switchMode(boolean airportMode) {
        // Tapping the tab that is already active changes nothing, so the kept addresses are not
        // reloaded.
        if (presenter.isAirportMode() == airportMode) {
            return;
        }
        presenter.setAirportMode(airportMode);
        // Brings back the pair of addresses kept for this mode.
        presenter.setRecharge(airportMode);
        showMode(airportMode);
    }

    /**
     * The active tab is selected and its underline shown; the other underline is made INVISIBLE,
     * not GONE, so the layout does not shift.
     */
    private void showMode(boolean airportMode) {
        tvAirportPickup.setSelected(airportMode);
        tvLinePickup.setVisibility(airportMode ? View.VISIBLE : View.INVISIBLE);
        tvAirportDropOff.setSelected(!airportMode);
        tvLineDropoff.setVisibility(airportMode ? View.INVISIBLE : View.VISIBLE);
    }

    private void onTimeSelected(long time) {
        // The flag is set before the time, and the fare is asked for again with the new time.
        presenter.localStore.setStatusBarShown(true);
        presenter.setOrderTime(time);
        refreshFare();
    }

    private void showAirportDialog() {
        // Shows the known city as, for example, "上海 >", and falls back to "切换城市 >" when there is
        // no city or its name is empty. The second callback opens the city screen, which answers
        // with event 100.
        String confirmText = city == null || TextUtils.isEmpty(city.getCityName()) ? "切换城市 >" : city.getCityName() + " >";
        new AirportSelectDialog(getContext(), airports, -1, confirmText,
                (position, airport) -> onAirportChosen(airport),
                () -> AirportSelectCityActivity.start(getContext())).show();
    }

    private void onAirportChosen(AirportEntity airport) {
        presenter.onAirportSelected(airport);
        refreshFare();
    }

    private void showCarTypeDialog() {
        // With no car types yet, the tap only starts a reload; the wheel opens on a later tap,
        // once showCarTypes has filled the list.
        if (carTypes.isEmpty()) {
            presenter.loadCarTypes();
            return;
        }
        // Names are added in list order, so the wheel's index is also an index into carTypes, and
        // it starts on carTypePosition.
        List<String> names = new ArrayList<>();
        for (CarTypeEntity carType : carTypes) {
            names.add(carType.getName());
        }
        new SingleWheelDialog(getContext(), "选择车型", "", (index, text) -> onCarTypeChosen(index))
                .setData(names, carTypePosition)
                .show();
    }

    private void onCarTypeChosen(int position) {
        // The presenter gets the same index the fragment keeps, so both point at the same car type
        // before the fare is refreshed.
        carTypePosition = position;
        presenter.setCarType(position);
        showCarType(carTypes.get(position));
        refreshFare();
    }

    private void showCarType(CarTypeEntity carType) {
        tvCarType.setText(carType.getName());
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(carType.getPic()).into(imgCarType);
    }

    private static String addressText(AddressVO address) {
        // A null address shows as empty text rather than failing.
        return address == null ? "" : address.getTitle();
    }

    @Override
    public void showTime(long time) {
        // Month and day without leading zeros, then the time on a 24-hour clock.
        tvTime.setText(DateUtils.format(time, "M月d日 HH:mm"));
    }

    @Override
    public void showCityAirports(CityEntity cityEntity, List<CityAirportEntity> airportEntities) {
        // Only the city is kept; the list of its airports is not shown here.
        showCity(cityEntity);
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public void showPassenger(PassengerVO vo) {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * distance carries the total fare and duration the coupon amount, as the presenter passes them.
     */
    @Override
    public void showFare(double distance, Double duration, boolean isFix, String dist, FareEntity fare) {
        // A later showEmpty clears this fare again.
        this.fare = fare;
        fareLl.setVisibility(View.VISIBLE);
        tvCost.setText("约" + PriceFormatter.format(distance) + "元");
        // The coupon line shows only for a non-null amount above 0: 5.0 gives "优惠券已抵扣" plus the
        // formatted 5 and "元", while 0 or null hides it.
        boolean hasCoupon = duration != null && duration > 0;
        tvCoupons.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        tvCoupons.setText(hasCoupon ? "优惠券已抵扣" + PriceFormatter.format(duration) + "元" : "");
        // Any fare enables ordering; showEmpty and showButtons(false, …) disable it.
        tvSaveOrder.setEnabled(true);
    }

    @Override
    public void showTags(ArrayList<TagEntity> tagEntities, ArrayList<String> values) {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showCity(CityEntity city) {
        // A null city keeps the last one, which the airport dialog's button text reads.
        if (city != null) {
            this.city = city;
        }
    }

    @Override
    public void setCouponsVisible(boolean visible) {
        tvCoupons.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFlights(ArrayList<FlightEntity> flights) {
        // Only the first flight is used to place the arrival.
        if (flights != null && !flights.isEmpty()) {
            presenter.locateFlightArrival(flights.get(0));
        }
    }

    @Override
    public void showAirports(ArrayList<AirportEntity> airports) {
        // Null becomes an empty list, so the airport dialog always gets a list.
        this.airports = airports == null ? new ArrayList<>() : airports;
    }

    @Override
    public void showCarTypes(List<CarTypeEntity> entities) {
        // Example: with position 2 and a new list of 2 types, min(2, 1) gives 1. An empty list
        // leaves the position unchanged and shows no car type.
        carTypes = entities == null ? new ArrayList<>() : entities;
        if (!carTypes.isEmpty()) {
            carTypePosition = Math.min(carTypePosition, carTypes.size() - 1);
            showCarType(carTypes.get(carTypePosition));
        }
        // The "more" link appears only when there are at least 2 types to choose between.
        tvMoreCar.setVisibility(carTypes.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The start address (the presenter names it so).
     */
    @Override
    public void showDestAddress(AddressVO vo) {
        tvOriginAddress.setText(addressText(vo));
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void showMessage(String error) {
        // A null or empty error shows no toast.
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }

    /**
     * An order that is still open, of another business.
     */
    @Override
    public void showAddress(String orderUuid, String businessUuid) {
        showToast("您有进行中的订单");
    }

    /**
     * The end address.
     */
    @Override
    public void showSelectedAddress(AddressVO address) {
        tvDestAddress.setText(addressText(address));
    }

    @Override
    public void showEmpty() {
        // Without a fare, both the cost detail click and ordering stay off until the next
        // showFare.
        fare = null;
        tvCost.setText("暂无报价");
        tvCoupons.setVisibility(View.GONE);
        tvSaveOrder.setEnabled(false);
    }

    @Override
    public void showBusinessList(List<BusinessEntity> raw) {
        // A business from the arguments or from event 100 is not replaced; the first entry is
        // taken only when there is none yet.
        if (business == null && raw != null && !raw.isEmpty()) {
            business = raw.get(0);
            presenter.setBusinessEntity(business);
        }
    }

    @Override
    public void showRecharge(boolean recharge) {
        tvRecharge.setVisibility(recharge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showButtons(boolean airport, boolean line) {
        // Only the airport flag decides whether ordering is enabled; when it is off, the user is
        // told that the city is not open.
        tvSaveOrder.setEnabled(airport);
        if (!airport) {
            showToast(R.string.city_not_open);
        }
    }

    /**
     * An order that is still open.
     */
    @Override
    public void showAirport(String orderUuid) {
        showToast("您有进行中的订单");
    }

    @Override
    public void showError() {
        showToast(R.string.network_error);
    }

    @Override
    public void showBusiness(BusinessEntity businessEntity, boolean flag) {
        // A null business keeps the current one.
        if (businessEntity != null) {
            business = businessEntity;
        }
    }

    @Override
    public void showLoading() {
        showLoadingView2(false);
    }

    /**
     * The presenter's call for the end of a request.
     */
    public void showContent() {
        hideLoadingView();
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    /**
     * Ordering needs a login.
     */
    public void showLoginRequired() {
        // The login screen is opened instead of placing the order.
        goToLogin();
    }
}
