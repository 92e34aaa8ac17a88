/*
 * Lists the orders tied to one tax id, with pull-to-refresh and load-more. taxId comes from the
 * fragment arguments on first creation and from saved state after recreation. onAttach injects the
 * TaxRoutePresenter. onCreateView binds the views and wires the list and its listeners.
 * onViewCreated hands taxId to the presenter and starts it, and onDestroyView stops it. Results
 * return through showOrders and setLoading.
 */
package dranonor.travel.passenger.module.menu.route;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.menu.route.adapter.RouteAdapter;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class TaxRouteFragment extends BaseFragment implements RouteContract2.View2 {
  @BindView(R.id.refresh_view) ExRefreshView refreshView;
  @BindView(R.id.ll_empty) LinearLayout llEmpty; // 数据为空时显示
  @BindView(R.id.head_view) HeadView headView;

  private RouteAdapter adapter;
  private String taxId;

  @Inject TaxRoutePresenter presenter;

  public static TaxRouteFragment newInstance(String taxId) {
    Bundle bundle = new Bundle();
    TaxRouteFragment fragment = new TaxRouteFragment();
    bundle.putString(TaxRouteActivity.TAX_ID_EXTRA, taxId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Runs after onAttach and before onCreateView. Missing arguments throw IllegalArgumentException,
   * while a missing key only leaves taxId null.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      Bundle bundle = getArguments();
      if (bundle == null) {
        throw new IllegalArgumentException("taxId is null");
      }
      taxId = bundle.getString(TaxRouteActivity.TAX_ID_EXTRA);
    } else {
      taxId = savedInstanceState.getString(TaxRouteActivity.TAX_ID_EXTRA);
    }
  }

  /**
   * Storing taxId under the same key lets onCreate read it back after the fragment is recreated.
   */
  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putString(TaxRouteActivity.TAX_ID_EXTRA, taxId);
    super.onSaveInstanceState(outState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_tax_route, container, false);
    ButterKnife.bind(this, rootView);

    //initialise list
    initList();
    initRefresh();

    return rootView;
  }

  /**
   * Runs after onCreateView, so the adapter and listeners exist before the presenter starts.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.setKeyword(taxId);
    presenter.start();
  }

  /**
   * loadPassenger is requested before the adapter is created.
   */
  private void initList() {
    presenter.loadPassenger();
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
   * Each attach builds a new component with this fragment as the module's view and injects the
   * presenter before onCreate runs.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    DaggerTaxRouteComponent.builder().setAppComponent(Application.initLogging())
        .setModule(new RouteViewModule(this))
        .build()
        .inject(this);
  }

  /**
   * The presenter is stopped with the view rather than on pause, so it keeps running while the
   * fragment is paused. A recreated view starts it again.
   */
  @Override public void onDestroyView() {
    presenter.stop();
    super.onDestroyView();
  }

  @Override public void showOrders(List<OrderVO> orders) {
    // Both null and an empty list show the empty view; otherwise the adapter's data is replaced
    // and the no-more flag is cleared.
    if (orders == null || orders.size() == 0) {
      llEmpty.setVisibility(View.VISIBLE);
      refreshView.setVisibility(View.GONE);
    } else {
      llEmpty.setVisibility(View.GONE);
      refreshView.setVisibility(View.VISIBLE);

      refreshView.setNoMoreData(false);
      adapter.setData(orders);
    }

    // Load-more is re-enabled whether or not any orders arrived.
    refreshView.setLoadMoreEnabled(true);
  }

  @Override public void setLoading(boolean loading) {
    // The flag is passed straight to setNoMoreData: true puts the list into its no-more-data
    // state, and false clears it.
    refreshView.setNoMoreData(loading);
  }
}
