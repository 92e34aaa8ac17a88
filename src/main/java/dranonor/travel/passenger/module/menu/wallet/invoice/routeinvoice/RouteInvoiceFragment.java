/*
 * Lists the passenger's trips that can be invoiced and lets the user tick them one by one or all
 * at once. It keeps a running count and total, then moves on to invoice details. Pages come from
 * RouteInvoicePresenter through showFirstPage and showNextPage, triggered by refresh, load-more
 * and onResume. Selection state lives in RouteInvoiceAdapter, and each change is followed by
 * updateSummary, updateNextButton and updateSelectAll so the title, button and checkbox stay in
 * step. The passenger's invoice balance caps the total, and a configured minimum sets the floor.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.OrderInvoiceEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice.HistoryInvoiceActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice.adapter.RouteInvoiceAdapter;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class RouteInvoiceFragment extends BaseFragment implements RouteInvoiceContract.View2 {
    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.ll_count)
    RelativeLayout llCount;
    @BindView(R.id.ll_choice_all)
    LinearLayout llChoiceAll;

    @Inject
    RouteInvoicePresenter presenter;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private RouteInvoiceAdapter adapter;
    private PassengerEntity passenger;
    /**
     * Upper limit for the selected total. It is read once in onCreateView and stays 0 without a
     * passenger, which makes any positive selection exceed it.
     */
    private double invoiceBalance;
    /**
     * These defaults are replaced in setupViews when the system config supplies values.
     */
    private double freeShippingAmount = 300;
    private double lowestAmount = 50;
    /**
     * Set once the first page is shown. Later first pages (from refresh or resume) clear the old
     * selection first; the very first one does not.
     */
    private boolean hasLoaded=false;

    public static RouteInvoiceFragment newInstance(PassengerEntity passengerEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PASSENGER_ENTITY", passengerEntity);
        RouteInvoiceFragment fragment = new RouteInvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_invoice, container, false);
        // getArguments must not be null here, so the fragment has to be created through
        // newInstance.
        passenger = (PassengerEntity) getArguments().getSerializable("KEY_PASSENGER_ENTITY");
        if (passenger != null) {
            invoiceBalance = passenger.getInvoiceBalance();
        }
        ButterKnife.bind(this, rootView);
        setupViews();
        setupRefresh();
        return rootView;
    }

    private void setupViews() {
        headView.setOnRightClickListener(this::openHistory);
        // Config values arrive as strings and are parsed with Double.valueOf. A non-numeric value
        // throws NumberFormatException.
        if (SysConfigManager.getInstance().getConfig().getFreeShippingAmount() != null)
            freeShippingAmount = Double.valueOf(SysConfigManager.getInstance().getConfig().getFreeShippingAmount());
        if (SysConfigManager.getInstance().getConfig().getLowestAmount() != null)
            lowestAmount = Double.valueOf(SysConfigManager.getInstance().getConfig().getLowestAmount());

        // Starts the title at "0 trips, total 0 yuan", using the same two-colour layout that
        // updateSummary rebuilds later.
        SpanBuilder.of("0")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_text))
                .append("个行程,")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_sub_text))
                .append("共")
                .append("0")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_text))
                .append("元")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_sub_text))
                .into(mTvTitle);
        adapter = new RouteInvoiceAdapter(getContext());
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, view, data) -> onItemCheck(position, view, data));
        cbSelectAll.setOnClickListener(this::onSelectAllClick);
    }

    private void openHistory() {
        HistoryInvoiceActivity.start(getContext());
    }

    /**
     * The toggle happens before the check because getTotalFare reads the adapter's flags. If the
     * row is now selected and the total exceeds the balance, the same toggle is applied again and
     * nothing else is refreshed. Example: balance 100 with 80 selected; tapping a 30 trip gives
     * 110, so the row is unticked again. Unticking a row can never trigger this, because its flag
     * is then false.
     */
    private void onItemCheck(int position, View view, OrderInvoiceEntity data) {
        adapter.getSelectedFlags().put(position, !adapter.getSelectedFlags().get(position));
        // Undo the selection when it would exceed the remaining invoice balance
        if (exceedsBalance(adapter.getTotalFare()) && adapter.getSelectedFlags().get(position)) {
            showToast("已超出可开票额度");
            adapter.getSelectedFlags().put(position, !adapter.getSelectedFlags().get(position));
            return;
        }
        adapter.notifyDataSetChanged();
        updateSummary();
        updateNextButton(adapter.getTotalFare());
        updateSelectAll();
    }

    @SensorsDataInstrumented
    private void onSelectAllClick(View view) {
        if (cbSelectAll.isChecked()) {
            adapter.selectAll();
        } else {
            adapter.clearSelection();
        }
        adapter.notifyDataSetChanged();
        updateSummary();
        if (exceedsBalance(adapter.getTotalFare())) {
            showToast("已超出可开票额度，请手动选取");
        }
        updateNextButton(adapter.getTotalFare());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The checkbox follows the adapter: it is ticked when every row is selected and unticked
     * otherwise. It is left alone if it is already unticked.
     */
    private void updateSelectAll() {
        if (adapter.isAllSelected()) {
            cbSelectAll.setChecked(true);
        } else if (cbSelectAll.isChecked()) {
            cbSelectAll.setChecked(false);
        }
    }

    /**
     * Rebuilds the title as "<count> trips, total <amount> yuan". The numbers use one colour and
     * the words another, and the amount is formatted by PriceFormatter.
     */
    private void updateSummary() {
        SpanBuilder.of(adapter.getSelectedCount() + "")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_text))
                .append("个行程,")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_sub_text))
                .append("共")
                .append(PriceFormatter.format(adapter.getTotalFare()))
                .color(ContextCompat.getColor(getContext(), R.color.total_order_text))
                .append("元")
                .color(ContextCompat.getColor(getContext(), R.color.total_order_sub_text))
                .into(mTvTitle);

    }

    private void updateNextButton(double total) {
        // Example with balance 100: a total of 0 disables the button, 60 and 100 enable it, and
        // 100.5 disables it.
        tvNext.setEnabled(total > 0 && total <= invoiceBalance);
    }

    /**
     * The comparison is strictly greater, so a total equal to the balance is still allowed,
     * matching updateNextButton.
     */
    private boolean exceedsBalance(double total) {
        return total > invoiceBalance;
    }

    private void setupRefresh() {
        // In this listener onRefresh triggers a refresh and onLoadMore loads the next page.
        refreshView.setRefreshListener(new RefreshListener() {

            @Override
            public void onRefresh() {
                presenter.refreshInvoices();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMoreInvoices();
            }
        });
    }

    /**
     * The component is built on attach, so presenter is injected before setupRefresh's listener or
     * onResume can use it. The fragment passes itself as the view.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerRouteInvoiceComponent.builder()
                .appComponent(Application.initLogging())
                .routeInvoiceModule(new RouteInvoiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.release();
        presenter.refreshInvoices();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void showFirstPage(ArrayList<OrderInvoiceEntity> list) {
        if (hasLoaded){
            adapter.clearSelection();
            updateSummary();
            updateSelectAll();
            updateNextButton(adapter.getTotalFare());
        }
        hasLoaded=true;
        if (list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llChoiceAll.setVisibility(View.GONE);
            refreshView.setVisibility(View.GONE);
        } else {
            llChoiceAll.setVisibility(View.VISIBLE);
            adapter.setAll(list);
            adapter.notifyDataSetChanged();
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            refreshView.setNoMoreData(false);
        }
    }

    @Override
    public void showNextPage(ArrayList<OrderInvoiceEntity> list) {
        if (list.size() <= 0 ) {
            refreshView.setNoMoreData(true);
        } else {
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            refreshView.setNoMoreData(false);
            updateSummary();
            updateSelectAll();
            updateNextButton(adapter.getTotalFare());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                goToInvoiceInfo();
                break;
        }
    }

    /**
     * Before leaving, at least one trip must be selected and the total must reach the minimum. The
     * minimum is read again from config, with 50 as the fallback. Example: with a minimum of 50, a
     * total of 42.5 shows a toast and stays, while 50 proceeds. The upper balance limit is
     * enforced only through tvNext's enabled state.
     */
    private void goToInvoiceInfo() {
        if (adapter.getSelectedUuids().isEmpty()) {
            showToast("请选择开票行程");
            return;
        }
        double dMinimumInvoiceAmount = 50;
        if (SysConfigManager.getInstance().getConfig().getLowestAmount() != null) {
            dMinimumInvoiceAmount = Double.valueOf(SysConfigManager.getInstance().getConfig().getLowestAmount());
        }
        if (dMinimumInvoiceAmount > adapter.getTotalFare()) {
            showToast("开票金额不能少于" + dMinimumInvoiceAmount + "元");
            return;
        }
        InvoiceInfoActivity.startWithActivity(getActivity(), adapter.getSelectedUuids(), 1, adapter.getTotalFare(), passenger);
    }
}
