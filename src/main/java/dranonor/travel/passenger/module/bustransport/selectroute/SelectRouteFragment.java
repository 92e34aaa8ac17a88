/*
 * Shows bus routes between two cities for one day and lets the user move within a seven-day
 * window. onAttach builds the component that injects the presenter. onCreateView binds the views,
 * reads the arguments, builds the day list and asks for the first page of routes. Day buttons, the
 * date dialog and the list's pull gestures all call back into the presenter. The presenter answers
 * through showRoutes for a fresh list and appendRoutes for a further page. Tapping a route opens
 * ConfirmTicketActivity with it.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.data.entity.TimeItem;
import dranonor.travel.passenger.module.bustransport.confirmticket.ConfirmTicketActivity;
import dranonor.travel.passenger.view.dialog.DateWheelDialog;
import dranonor.travel.utils.DateUtils;

public class SelectRouteFragment extends BaseFragment implements XRecyclerView.LoadingListener, OnItemClickListener, SelectRouteContract
    .View2 {

  private static final String EXTRA_SELECT_POSITION = "KEY_SELECT_POSITION";
  private static final String EXTRA_ORIGIN_CITY = "KEY_ORIGIN_CITY";
  private static final String EXTRA_TIME = "KEY_TIME";
  private static final String EXTRA_DEST_CITY = "KEY_DEST_CITY";

  /**
   * One entry per day starting today; its index is what selectPosition refers to.
   */
  private List<TimeItem> timeItems;
  /**
   * Index into timeItems; the next/previous handlers keep it within 0..6.
   */
  private int selectPosition;
  private long time;
  private String originCity;
  private String destCity;
  @BindView(R.id.ll_select_date)
  LinearLayout llSelectDate;
  @BindView(R.id.tv_next_day)
  TextView tvNextDay;
  @BindView(R.id.recyclerView)
  XRecyclerView recyclerView;
  private RouteAdapter adapter;
  private View footerView;
  private View headerView;
  Unbinder unbinder;
  @Inject
  SelectRoutePresenter presenter;
  @BindView(R.id.tv_select_date)
  TextView tvSelectDate;

  public SelectRouteFragment() {
    timeItems = new ArrayList<>();
  }

  public static SelectRouteFragment newInstance(int selectPosition, long time, String orginCity,
      String destCity) {
    Bundle args = new Bundle();
    args.putLong(EXTRA_TIME, time);
    args.putInt(EXTRA_SELECT_POSITION, selectPosition);
    args.putString(EXTRA_ORIGIN_CITY, orginCity);
    args.putString(EXTRA_DEST_CITY, destCity);
    SelectRouteFragment fragment = new SelectRouteFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onClick(int position, View view, Object data) {
    onItemClick(position, view, (BusTransportRouteBean) data);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_select_route, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // initViews has to run before loadRoutes because it copies originCity, destCity and time out
    // of the arguments; in the reverse order the presenter would get nulls and zero.
    initViews();
    initTimeItems();
    presenter.loadRoutes(originCity, destCity, time);
    return rootView;
  }

  /**
   * 从今天开始的一周时间,精确到天.
   */
  private void initTimeItems() {

    // Entry i is the current clock time plus i days of 86,400,000 ms each; for example, i = 2
    // gives now + 172,800,000 ms. The 1000L makes the product a long before multiplying by i.
    for (int i = 0; i < 7; i++) {
      timeItems.add(new TimeItem(DateUtils.formatDate(System.currentTimeMillis()
          + 24 * 3600 * 1000L * i),
          System.currentTimeMillis() + 24 * 3600 * 1000L * i));
    }
  }


  private void initViews() {
    // Relies on the arguments set by newInstance; without them getArguments() is null and this
    // throws.
    time = getArguments().getLong(EXTRA_TIME);
    selectPosition = getArguments().getInt(EXTRA_SELECT_POSITION);
    originCity = getArguments().getString(EXTRA_ORIGIN_CITY);
    destCity = getArguments().getString(EXTRA_DEST_CITY);
    tvSelectDate.setText(DateUtils.formatDate(time));
    adapter = new RouteAdapter(getContext());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    recyclerView.setLoadingListener(this);
    recyclerView.setLoadingMoreProgressStyle(-1);
    recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_route_footer, recyclerView,
        false);
    headerView = LayoutInflater.from(getContext())
        .inflate(R.layout.item_route_header_gray, recyclerView, false);
    adapter.addFooterView(footerView);
    adapter.addHeaderView(headerView);
    adapter.setOnItemClickListener(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens in onAttach, which runs before onCreateView, so presenter is already set
    // when onCreateView calls loadRoutes. The module receives this fragment as the view it reports
    // to.
    SelectRouteComponentImpl.builder()
        .setAppComponent(Application.initLogging())
        .setModule(new SelectRouteModule(this)).build().inject(
        this);
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }


  @OnClick({R.id.ll_select_date, R.id.tv_next_day, R.id.tv_pre_day})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_select_date:
        showDatePicker();
        break;
      case R.id.tv_next_day:
        // Index 6 is the last of the seven days, so the handler shows a toast and stops. From 5, a
        // tap moves to 6 and reloads with timeItems.get(6)'s time.
        if (selectPosition == 6) {
         showToast("仅支持预定7天内的车票");
          return;
        }
        selectPosition += 1;
        time = timeItems.get(selectPosition).getTime();
        tvSelectDate.setText(DateUtils.formatDate(time));
        presenter.loadRoutes(originCity, destCity, time);
        break;
      case R.id.tv_pre_day:
        // Index 0 is today, so earlier days are refused with a toast.
        if (selectPosition == 0) {
          showToast("不支持查询历史车票");
          return;
        }
        selectPosition -= 1;
        time = timeItems.get(selectPosition).getTime();
        tvSelectDate.setText(DateUtils.formatDate(time));
        presenter.loadRoutes(originCity, destCity, time);
        break;
    }
  }

  private void showDatePicker() {
    DateWheelDialog dateWheelDialog = new DateWheelDialog(getContext(), "选择用车日期",
        selectPosition,
        (position, item) -> selectDate(position, item));
    dateWheelDialog.showDialog();
  }

  /**
   * The label comes from the dialog's item, while the time comes from this fragment's own list at
   * the same index. So position must lie in 0..6, or get() throws IndexOutOfBoundsException.
   */
  private void selectDate(int position, TimeItem item) {
    selectPosition = position;
    tvSelectDate.setText(item.getTimeStr());
    time = timeItems.get(selectPosition).getTime();
    presenter.loadRoutes(originCity, destCity, time);
  }

  // Refresh callback of the list
  @Override
  public void a() {
    // The list's child views are cleared before the presenter reloads, and the fresh data comes
    // back through showRoutes.
    recyclerView.removeAllViews();
    presenter.refresh();
  }

  // Load-more callback of the list
  @Override
  public void b() {
    // The presenter's next page comes back through appendRoutes.
    presenter.loadNextPage();
  }

  @Override
  public void showRoutes(List<BusTransportRouteBean> routes) {
    // A page of fewer than 10 routes is treated as complete: the footer shows and load-more is
    // disabled. For example, 7 routes show the footer with no further paging, while 10 keep
    // load-more on. routes must not be null.
    if (routes.size() < 10) {
      adapter.clear();
      footerView.setVisibility(View.VISIBLE);
      recyclerView.setLoadingMoreEnabled(false);
    } else {
      recyclerView.setLoadingMoreEnabled(true);
      footerView.setVisibility(View.GONE);
    }
    adapter.setData(routes);
    recyclerView.H();
  }

  @Override
  public void appendRoutes(List<BusTransportRouteBean> routes) {
    adapter.addData(routes);
    recyclerView.E();
    // Applies the same 10-item rule to appended pages, but only to the footer; the load-more flag
    // set by showRoutes is left as it was.
    if (routes.size() < 10) {
      footerView.setVisibility(View.VISIBLE);
    } else {
      footerView.setVisibility(View.GONE);
    }
  }

  public void onItemClick(int position, View view, BusTransportRouteBean entity) {
    ConfirmTicketActivity.startWithRoute(getContext(), entity);
  }
}
