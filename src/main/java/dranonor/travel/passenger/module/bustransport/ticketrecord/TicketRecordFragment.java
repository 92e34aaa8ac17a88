/*
 * Shows the user's bus ticket orders in an XRecyclerView, with an empty-state layout when there
 * are none. onAttach builds TicketRecordComponentImpl with this fragment as the view, which
 * injects the presenter before any view exists. onStart, onResume and onStop are forwarded to the
 * presenter. The list's loading callbacks a() and b() ask the presenter to refresh or load the
 * next page, and the TicketRecordView methods at the end fill the adapter or open an order.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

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
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusOrderListEntity;
import dranonor.travel.passenger.module.bustransport.confirmticket.ConfirmTicketActivity;

public class TicketRecordFragment extends BaseFragment implements XRecyclerView.LoadingListener, TicketRecordContract.TicketRecordView {

  @BindView(R.id.recyclerView) XRecyclerView recyclerView;
  @BindView(R.id.ll_empty) LinearLayout llEmpty;
  Unbinder unbinder;

  @Inject TicketRecordPresenter presenter;

  private TicketRecordAdapter adapter;

  public static TicketRecordFragment newInstance() {
    // The arguments bundle stays empty, since the fragment reads no arguments.
    Bundle args = new Bundle();

    TicketRecordFragment fragment = new TicketRecordFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is inherited from BaseFragment. The binding made here is undone by unbinder.unbind
    // in onDestroyView.
    rootView = inflater.inflate(R.layout.fragment_ticket_record, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    setupRecyclerView();
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  /**
   * A new adapter is made on each view creation, so orders shown before the view was destroyed are
   * not kept.
   */
  private void setupRecyclerView() {
    adapter = new TicketRecordAdapter(getContext());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    recyclerView.setLoadingListener(this);
    recyclerView.setLoadingMoreProgressStyle(-1);
    recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    // Item clicks go through onItemClick, which screens out orders without an id.
    adapter.setOnItemClickListener((item, order) -> onItemClick(item, order));
  }

  private void onItemClick(int item, BusOrderDetailEntity order) {
    // Orders that are null or lack a uuid are ignored, and the others ask the presenter for their
    // detail by uuid.
    if (order != null && order.getUuid() != null) {
      presenter.loadOrderDetail(order.getUuid());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection runs in onAttach, before onCreateView, so the presenter is set by the time any
    // lifecycle forwarding or list callback uses it.
    TicketRecordComponentImpl.builder()
      .setAppComponent(Application.initLogging())
      .setModule(new TicketRecordModule(this))
      .build()
      .inject(this);
  }

  @Override
  public void onStart() {
    super.onStart();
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
    unbinder.unbind();
  }

  /**
   * The loading listener callback registered in setupRecyclerView, routed to the presenter's
   * refresh.
   */
  @Override
  public void a() {
    presenter.refresh();
  }

  @Override
  public void b() {
    presenter.loadNextPage();
  }

  @Override
  public void showOrders(BusOrderListEntity buyOrders) {
    if (buyOrders != null) {
      // The list counts as empty when doing and done orders total zero. For example, 0 + 0 shows
      // ll_empty and hides the list, while 2 + 3 shows the list with both groups.
      if ((buyOrders.getOrderDoings().size() + buyOrders.getOrderDones().size()) <= 0) {
        llEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      } else {
        llEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setOrders(buyOrders.getOrderDoings(), buyOrders.getOrderDones());
      }
    }
    // Runs even when buyOrders is null, in which case visibility and adapter contents are left
    // unchanged.
    recyclerView.H();
  }

  @Override
  public void showMoreOrders(BusOrderListEntity buyOrders) {
    // A null page adds nothing, but E() below still runs.
    if (buyOrders != null) {
      adapter.addOrders(buyOrders.getOrderDoings(), buyOrders.getOrderDones());
    }
    recyclerView.E();
  }

  @Override
  public void openOrderDetail(BusOrderDetailEntity order) {
    ConfirmTicketActivity.startWithOrder(getContext(), order);
  }
}
