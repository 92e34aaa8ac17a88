package dranonor.travel.passenger.module.airport;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.AirSaveVO;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.view.dialog.AirportSelectDialog;
import dranonor.travel.passenger.view.dialog.PickupTimeDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.DateUtils;

/**
 * 接送机: the first step of an airport trip. Pick-up (接机) starts at a terminal of the business's
 * airport, with the flight number and the pick-up time, and ends at an address; drop-off (送机)
 * starts at an address at a time and ends at a terminal. Once the far end is chosen the choices go
 * to the home screen (HomeUIManager.onAirSaveInfo), which shows the fare and takes the order; a
 * back press there reopens this screen with the saved choices.
 */
public class AirportNewFragment extends BaseFragment implements AirportContract.View2 {

    private static final String KEY_BUSINESS = "CURRENT_BUSINESS_ENTITY";
    private static final String KEY_AIR_SAVE = "AIRSAVEVO";

    @Inject
    AirportPresenter presenter;

    @BindView(R.id.tl_air)
    TabLayout tl_air;
    @BindView(R.id.tv_pick_time)
    TextView tv_pick_time;
    @BindView(R.id.tv_pick_place)
    TextView tv_pick_place;
    @BindView(R.id.rl_pick_place)
    RelativeLayout rl_pick_place;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.ll_origin_address)
    LinearLayout ll_origin_address;
    @BindView(R.id.tv_dest_address)
    TextView tvDestAddress;
    @BindView(R.id.ll_dest_address)
    LinearLayout ll_dest_address;
    @BindView(R.id.et_pick_air)
    EditText et_pick_air;
    @BindView(R.id.ll_pick_air)
    LinearLayout ll_pick_air;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.title_bar)
    HeadView mTitleBar;
    @BindView(R.id.iv_air_ad)
    ImageView iv_air_ad;
    @BindView(R.id.iv_air_head)
    ImageView iv_air_head;

    Unbinder unbinder;

    private BusinessEntity business;
    private CityEntity city;
    private ArrayList<AirportEntity> airports = new ArrayList<>();
    /**
     * The chosen time of the trip, 0 while none is chosen (the trip is then for now).
     */
    private long pickTime;
    /**
     * Set once the choices have gone to the home screen, so a later back press keeps them.
     */
    private boolean confirmed;

    public static AirportNewFragment newInstance(BusinessEntity business, AirSaveVO airSaveVO) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUSINESS, business);
        args.putSerializable(KEY_AIR_SAVE, airSaveVO);
        AirportNewFragment fragment = new AirportNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerAirportComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new AirportModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_airport_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        business = (BusinessEntity) getArguments().getSerializable(KEY_BUSINESS);
        mTitleBar.setTitle("接送机");
        setupTabs();
        // A typed flight number is looked up on the keyboard's action: the airport it lands at
        // becomes the pick-up end (showFlights).
        et_pick_air.setOnEditorActionListener((v, actionId, event) -> {
            presenter.onCitySelectedFlights(v.getText().toString().trim(),
                    DateUtils.format(pickTime == 0 ? System.currentTimeMillis() : pickTime, "yyyy-MM-dd"));
            return false;
        });
        restore((AirSaveVO) getArguments().getSerializable(KEY_AIR_SAVE));
        showMode(presenter.isAirportMode());

        if (business != null) {
            presenter.setBusinessEntity(business);
        }
        // Loads the terminals: the first becomes the airport end, and the passenger's position the
        // other end.
        presenter.onBusinessSelected(business);
        presenter.loadAirports();
        return rootView;
    }

    private void setupTabs() {
        tl_air.addTab(tl_air.newTab().setText("接机"), true);
        tl_air.addTab(tl_air.newTab().setText("送机"));
        tl_air.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchMode(tab.getPosition() == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the choices saved when the passenger went on to the home screen and came back.
     */
    private void restore(AirSaveVO airSave) {
        if (airSave == null) {
            return;
        }
        tv_pick_place.setText(airSave.getPickPlace());
        tv_pick_time.setText(airSave.getShowTime());
        tv_time.setText(airSave.getShowTime());
        et_pick_air.setText(airSave.getFlightUuid());
        if (!TextUtils.isEmpty(airSave.getPickTime())) {
            pickTime = Long.parseLong(airSave.getPickTime());
        }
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
     * Called by AirportActivity after the back press has closed it: a trip that did not go on to
     * the home screen is dropped there.
     */
    public void handleBackPressed() {
        if (!confirmed) {
            presenter.localStore.setAirportSelected(false);
            presenter.resetState();
        }
    }

    /**
     * 100: another airport city, with its business and airports; 200: the start address; 300: the
     * end address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelected(AddressSelectedEvent event) {
        switch (event.type) {
            case 100:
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
                presenter.onAddressSelected(event.address);
                presenter.localStore.setOriginAddress(event.address);
                showDestAddress(event.address);
                break;
            case 300:
                // Only pick-up ends at an address; that completes the trip.
                presenter.onDestSelected(event.address);
                showSelectedAddress(event.address);
                goToConfirm();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_pick_place, R.id.ll_time, R.id.ll_origin_address, R.id.ll_dest_address, R.id.img_head_left})
    @SensorsDataInstrumented
    public void onViewClicked(View view) {
        if (isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_pick_place:
                // Pick-up: the terminal first, then the time to meet there.
                showAirportDialog(true);
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.ll_origin_address:
                SelectAddressActivity.start(getContext(), AddressType.AIRPORT_CITY_ORIGIN);
                break;
            case R.id.ll_dest_address:
                if (presenter.isAirportMode()) {
                    SelectAddressActivity.start(getContext(), AddressType.AIRPORT_CITY_DEST);
                } else {
                    showAirportDialog(false);
                }
                break;
            case R.id.img_head_left:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void switchMode(boolean airportMode) {
        if (presenter.isAirportMode() == airportMode) {
            return;
        }
        presenter.setAirportMode(airportMode);
        // Brings back the pair of addresses kept for this mode.
        presenter.setRecharge(airportMode);
        showMode(airportMode);
    }

    /**
     * Pick-up shows the flight number and the terminal row with its time; drop-off shows the start
     * address and the time row.
     */
    private void showMode(boolean airportMode) {
        ll_pick_air.setVisibility(airportMode ? View.VISIBLE : View.GONE);
        rl_pick_place.setVisibility(airportMode ? View.VISIBLE : View.GONE);
        ll_origin_address.setVisibility(airportMode ? View.GONE : View.VISIBLE);
        ll_time.setVisibility(airportMode ? View.GONE : View.VISIBLE);
        tv_title1.setText(airportMode ? "接机时间" : "出发时间");
        tvDestAddress.setHint(airportMode ? "您要去哪儿" : "选择送达机场");
    }

    private void showAirportDialog(boolean pickTimeAfter) {
        String confirmText = city == null || TextUtils.isEmpty(city.getCityName()) ? "切换城市 >" : city.getCityName() + " >";
        new AirportSelectDialog(getContext(), airports, -1, confirmText,
                (position, airport) -> onAirportChosen(airport, pickTimeAfter),
                () -> AirportSelectCityActivity.start(getContext())).show();
    }

    private void onAirportChosen(AirportEntity airport, boolean pickTimeAfter) {
        presenter.onAirportSelected(airport);
        if (pickTimeAfter) {
            tv_pick_place.setText(airport.getName());
            showTimeDialog();
        } else {
            // Drop-off ends at the terminal; that completes the trip.
            goToConfirm();
        }
    }

    private void showTimeDialog() {
        // the flag is false on the first row, "现在": the trip is then for now (time 0)
        new PickupTimeDialog(getContext(), tv_title1.getText().toString(), false, System.currentTimeMillis(),
                (time, later) -> onTimeSelected(later ? time : 0)).show();
    }

    private void onTimeSelected(long time) {
        pickTime = time;
        presenter.localStore.setStatusBarShown(time != 0);
        presenter.setOrderTime(time);
    }

    /**
     * Hands the trip to the home screen once both ends are known.
     */
    private void goToConfirm() {
        if (presenter.localStore.getOriginAddress() == null || presenter.localStore.getDestAddress() == null) {
            return;
        }
        AirSaveVO airSave = new AirSaveVO();
        airSave.setPickPlace(tv_pick_place.getText().toString());
        airSave.setPickTime(pickTime == 0 ? null : String.valueOf(pickTime));
        airSave.setShowTime(pickTime == 0 ? null : tv_time.getText().toString());
        airSave.setFlightUuid(et_pick_air.getText().toString().trim());
        if (pickTime == 0) {
            presenter.localStore.setStatusBarShown(false);
        }
        // the flight goes with the order as its flightUuid (HomeUIManager's keyword); the flight
        // order no there is the passenger's remark
        presenter.localStore.setKeyword(TextUtils.isEmpty(airSave.getFlightUuid()) ? null : airSave.getFlightUuid());
        presenter.localStore.setAirportSelected(true);
        presenter.localStore.setSelectedAirport(business);
        confirmed = true;
        presenter.localStore.onAirSaveInfo(airSave);
        getActivity().finish();
    }

    private static String addressText(AddressVO address) {
        return address == null ? "" : address.getTitle();
    }

    @Override
    public void showTime(long time) {
        String text = time == 0 ? null : DateUtils.format(time, "M月d日 HH:mm");
        tv_time.setText(text);
        tv_pick_time.setText(text);
    }

    @Override
    public void showCityAirports(CityEntity cityEntity, List<CityAirportEntity> airportEntities) {
        showCity(cityEntity);
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    /**
     * The passenger is chosen on the home screen.
     */
    @Override
    public void showPassenger(PassengerVO vo) {
    }

    /**
     * The fare is shown on the home screen.
     */
    @Override
    public void showFare(double distance, Double duration, boolean isFix, String dist, FareEntity fare) {
    }

    @Override
    public void showTags(ArrayList<TagEntity> tagEntities, ArrayList<String> values) {
    }

    @Override
    public void showCity(CityEntity city) {
        if (city != null) {
            this.city = city;
        }
    }

    @Override
    public void setCouponsVisible(boolean visible) {
    }

    @Override
    public void showFlights(ArrayList<FlightEntity> flights) {
        if (flights != null && !flights.isEmpty()) {
            presenter.locateFlightArrival(flights.get(0));
        } else {
            showToast("未获取到航班信息");
        }
    }

    @Override
    public void showAirports(ArrayList<AirportEntity> airports) {
        this.airports = airports == null ? new ArrayList<>() : airports;
    }

    @Override
    public void showCarTypes(List<CarTypeEntity> entities) {
    }

    /**
     * The start of the trip (the presenter names it so): a terminal on pick-up, an address on
     * drop-off.
     */
    @Override
    public void showDestAddress(AddressVO vo) {
        tvOriginAddress.setText(addressText(vo));
        if (presenter.isAirportMode()) {
            tv_pick_place.setText(addressText(vo));
        }
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void showMessage(String error) {
        if (!TextUtils.isEmpty(error)) {
            showToast(error);
        }
    }

    @Override
    public void showAddress(String orderUuid, String businessUuid) {
        showToast("您有进行中的订单");
    }

    /**
     * The end of the trip.
     */
    @Override
    public void showSelectedAddress(AddressVO address) {
        tvDestAddress.setText(addressText(address));
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showBusinessList(List<BusinessEntity> raw) {
        // The businesses of the flight's arrival city (AirportPresenter.onCitySelected): the city's
        // business of the page's service line (the first when the page has none) and its airports
        // are used from here on. Home picks its business by line from its list, so the list goes
        // there too.
        for (int i = 0; raw != null && i < raw.size(); i++) {
            if (business == null || business.getEntBusiUuid().equals(raw.get(i).getEntBusiUuid())) {
                business = raw.get(i);
                presenter.businessManager.saveBusinessList(raw);
                presenter.setBusinessEntity(business);
                presenter.loadAirports();
                return;
            }
        }
    }

    @Override
    public void showRecharge(boolean recharge) {
    }

    @Override
    public void showButtons(boolean airport, boolean line) {
        if (!airport) {
            showToast(R.string.city_not_open);
        }
        // The fence check of the flight's arrival, which the presenter made the airport end: it
        // is shown and kept as the pick-up (the destination search then looks in its city).
        if (line) {
            presenter.setRecharge(presenter.isAirportMode());
        }
    }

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
        goToLogin();
    }
}
