/*
 * Shows the user's routes as a refreshable list split into orders in progress and done. onAttach
 * injects the presenter. onCreateView then binds the views, asks for the default passenger and
 * sets up the list with its refresh and load-more listeners. The presenter is started in onResume
 * and stopped in onPause. Results come back through showRoutes, which replaces the list or shows
 * the empty view, and appendRoutes, which adds a page or marks the end. bindInvoiceAction wires
 * the head view's right button to the invoice screen.
 */
package dranonor.travel.passenger.module.menu.route;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.route.adapter.RouteAdapter;
import dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice.RouteInvoiceActivity;
import dranonor.travel.passenger.module.vo.RouteVO;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class RouteFragment extends BaseFragment implements RouteContract.View2 {
  @BindView(R.id.refresh_view) ExRefreshView refreshView;
  @BindView(R.id.ll_empty) LinearLayout llEmpty; // 数据为空时显示
  @BindView(R.id.head_view) HeadView headView;

  private RouteAdapter adapter;

  @Inject RoutePresenter presenter;

  /**
   * The arguments bundle stays empty; the fragment needs no input.
   */
  public static RouteFragment newInstance() {
    Bundle bundle = new Bundle();
    RouteFragment fragment = new RouteFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is inherited from BaseFragment.
    rootView = inflater.inflate(R.layout.fragment_route, container, false);
    ButterKnife.bind(this, rootView);

    //initialise list
    initList();
    initRefresh();

    return rootView;
  }

  /**
   * presenter is already set because onAttach runs before onCreateView. loadOrderList can start
   * before the adapter exists because its result only touches headView.
   */
  private void initList() {
    presenter.loadOrderList();
    adapter = new RouteAdapter(getContext());
    refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
    refreshView.setAdapter(adapter);
  }

  private void initRefresh() {
    refreshView.setRefreshListener(new RefreshListener() {
      @Override public void onRefresh() {
        presenter.refresh();
      }

      @Override public void onLoadMore() {
        presenter.loadMore();
      }
    });
  }

  /**
   * A new component is built on every attach, so each attach injects a freshly constructed
   * RoutePresenter bound to this fragment as its view.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    DaggerRouteComponent.builder().setAppComponent(Application.initLogging())
        .setModule(new RouteModule(this))
        .build()
        .inject(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Each resume asks the presenter for page one again.
    presenter.start();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.stop();
  }

  @Override public void showRoutes(RouteVO routeVO) {
    // Empty means both lists together hold nothing: 0 doing plus 0 done shows llEmpty and hides
    // the list, while 1 doing plus 0 done shows the list. Clearing the no-more flag lets load-more
    // run again after a reload.
    if (routeVO.getOrderDoing().size() + routeVO.getOrderDone().size() <= 0) {
      llEmpty.setVisibility(View.VISIBLE);
      refreshView.setVisibility(View.GONE);
    } else {
      llEmpty.setVisibility(View.GONE);
      refreshView.setVisibility(View.VISIBLE);

      refreshView.setNoMoreData(false);
      adapter.setOrders(routeVO.getOrderDoing(), routeVO.getOrderDone());
    }
  }

  @Override public void appendRoutes(RouteVO routeVO) {
    // An empty page is taken as the end of the data; a non-empty page is appended and keeps
    // load-more enabled.
    if (routeVO.getOrderDoing().size() + routeVO.getOrderDone().size() <= 0) {
      refreshView.setNoMoreData(true);
    } else {
      refreshView.setNoMoreData(false);
      adapter.appendOrders(routeVO.getOrderDoing(), routeVO.getOrderDone());
    }
  }

  private void openInvoice(PassengerEntity passenger) {
    RouteInvoiceActivity.start(getContext(), passenger);
  }

  @Override public void bindInvoiceAction(PassengerEntity passenger) {
    // Each call replaces the right-click listener, and the lambda keeps the passenger passed in
    // that call.
    headView.setOnRightClickListener(() -> {
      openInvoice(passenger);
    });
  }
}
