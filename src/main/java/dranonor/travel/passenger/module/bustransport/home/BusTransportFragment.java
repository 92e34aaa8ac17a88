/*
 * Drives the intercity bus search panel: clicks and the city events are passed on to the injected
 * HomePresenter, and the HomeRepository methods below fill the city, date and notice views or open
 * the city picker and the route list. Injection in onAttach comes before the event registration in
 * onCreate, and the presenter's onStart and onStop bracket the time the fragment is visible. The
 * only state held here is the position of the last chosen date.
 */
package dranonor.travel.passenger.module.bustransport.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.BusCityEntity;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.module.bustransport.selectcity.BusSelectCityActivity;
import dranonor.travel.passenger.module.bustransport.selectroute.SelectRouteActivity;
import dranonor.travel.passenger.module.bustransport.ticketrecord.TicketRecordActivity;
import dranonor.travel.passenger.view.dialog.DateWheelDialog;
import dranonor.travel.utils.AppUtils;

/**
 * 城际巴士: the home panel of the intercity bus business. The passenger picks the start and end
 * city (BusSelectCityActivity answers with EventMessage 7000/7001) and the day, then searches the
 * routes; the ticket records need a login.
 */
public class BusTransportFragment extends BaseFragment implements HomeModule.HomeRepository {

  @Inject HomePresenter presenter;
  @Inject AppUtils appUtils;

  @BindView(R.id.tv_origin_city) TextView tvOriginCity;
  @BindView(R.id.tv_dest_city) TextView tvDestCity;
  @BindView(R.id.iv_exchange) ImageView ivExchange;
  @BindView(R.id.ll_date) LinearLayout llDate;
  @BindView(R.id.tv_date) TextView tvDate;
  @BindView(R.id.tv_search) TextView tvSearch;
  @BindView(R.id.tv_ticket_record) TextView tvTicketRecord;
  @BindView(R.id.tv_notice) TextView tvNotice;
  Unbinder unbinder;

  /**
   * Position of the last date chosen in the wheel, 0 until one is chosen; it is handed to each new
   * DateWheelDialog so the dialog gets the previous choice.
   */
  private int datePosition;

  public static BusTransportFragment newInstance() {
    // The Bundle is empty, but setting it means getArguments never returns null for this fragment.
    Bundle args = new Bundle();
    BusTransportFragment fragment = new BusTransportFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injected here so the presenter exists before onCreateView and onStart use it.
    BusTransportHomeComponentImpl.builder()
        .setCommonComponent(Application.initLogging())
        .setHomeModule(new BusTransportHomeModule(this))
        .build()
        .injectMembers(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered for the whole life of the fragment, not only the view, so a city chosen while the
    // view is torn down still reaches the presenter; onEvent touches no views.
    EventBus.getDefault().register(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_bus_transport, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // Nothing is read from the arguments; all content comes from the presenter through the show
    // methods.
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with presenter.onStop below, so the presenter works only while the fragment is
    // started.
    presenter.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, the bound views must not be used until onCreateView binds them again.
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 7000 carries the chosen start city, 7001 the end city, both as a BusCityEntity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventMessage event) {
    switch (event.getType()) {
      case 7000:
        // For both types the event's data must be a non-null BusCityEntity; any other payload
        // throws here.
        presenter.setOriginCity(((BusCityEntity) event.getData()).getCity());
        break;
      case 7001:
        presenter.setDestCity(((BusCityEntity) event.getData()).getCity());
        break;
      default:
        break;
    }
  }

  @OnClick({R.id.tv_origin_city, R.id.tv_dest_city, R.id.iv_exchange, R.id.ll_date, R.id.tv_search,
      R.id.tv_ticket_record})
  @SensorsDataInstrumented
  public void onViewClicked(View view) {
    if (isFastClick()) {
      // A fast repeat click still records the tracking event but does nothing else; every path
      // records the click exactly once.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    switch (view.getId()) {
      case R.id.tv_origin_city:
        presenter.selectOriginCity();
        break;
      case R.id.tv_dest_city:
        presenter.selectDestCity();
        break;
      case R.id.iv_exchange:
        presenter.exchangeCities();
        break;
      case R.id.ll_date:
        // The dialog starts from the previous choice; its callback gives the row and the day's
        // time, both kept by onDateSelected.
        new DateWheelDialog(getContext(), "选择出发日期", datePosition,
            (position, item) -> onDateSelected(position, item.getTime())).showDialog();
        break;
      case R.id.tv_search:
        presenter.search();
        break;
      case R.id.tv_ticket_record:
        // An empty token means no login, so the record page is reached only through the login
        // screen.
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(appUtils))) {
          goToLogin();
        } else {
          TicketRecordActivity.start(getContext());
        }
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void onDateSelected(int position, long time) {
    // Stored before the presenter is told, so the next dialog opens on this row even if the
    // presenter rejects the date.
    datePosition = position;
    presenter.setDate(position, time);
  }

  @Override
  public void showOriginCity(String city) {
    // An empty or null name shows the placeholder and clears the selected state, so the style
    // tells a chosen city from an unchosen one.
    tvOriginCity.setText(TextUtils.isEmpty(city) ? "出发城市" : city);
    tvOriginCity.setSelected(!TextUtils.isEmpty(city));
  }

  @Override
  public void showDestCity(String city) {
    tvDestCity.setText(TextUtils.isEmpty(city) ? "目的城市" : city);
    tvDestCity.setSelected(!TextUtils.isEmpty(city));
  }

  @Override
  public void showDate(String date) {
    tvDate.setText(date);
  }

  @Override
  public void showNotice(String notice) {
    // The text is set even when hidden, so an empty notice leaves the view gone and blank.
    tvNotice.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    tvNotice.setText(notice);
  }

  @Override
  public void openCityPicker(AddressType type, List<BusCityEntity> cities) {
    // The list goes into the intent, so it must be serializable.
    BusSelectCityActivity.start(getActivity(), type,
        cities == null ? new ArrayList<>() : new ArrayList<>(cities));
  }

  @Override
  public void openRoutes(int position, long time, String originCity, String destCity) {
    // The date's position and time go with both city names, so the route list searches the same
    // day the panel shows.
    SelectRouteActivity.start(getContext(), position, time, originCity, destCity);
  }
}
