/*
 * Shows the passenger's invoice history in a refreshable list and opens a detail screen for a
 * tapped invoice. onAttach builds the component and injects the presenter before any view exists,
 * and onCreateView binds the views and wires the adapter and refresh listener. onResume has the
 * presenter load the first page, and onPause calls unSubscribe. Pull-to-refresh and load-more
 * gestures go to presenter.refresh and presenter.loadNextPage, which call back showInvoices or
 * appendInvoices.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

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

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.module.menu.wallet.invoice.detail.InvoiceDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice.adapter.HistoryInvoiceAdapter;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class HistoryInvoiceFragment extends BaseFragment implements OnItemClickListener,HistoryInvoiceContract.View2, RefreshListener {
    @Inject HistoryInvoicePresenter presenter;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private HistoryInvoiceAdapter adapter;

    @Override
    public void onClick(int id, View view, Object o) {
        // Every id takes the default branch, so any click casts the item to InvoiceEntity and
        // passes the id on as the position.
        switch(id) {
            default:
                openInvoiceDetail(id, view, (InvoiceEntity) o);
        }
    }

    public static HistoryInvoiceFragment newInstance() {
        Bundle args = new Bundle();
        HistoryInvoiceFragment fragment = new HistoryInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from BaseFragment; binding must run before the two setup calls because
        // both use refreshView.
        rootView = inflater.inflate(R.layout.fragment_history_invoice, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setupRefreshListener();
        return rootView;
    }

    private void setupRecyclerView() {
        adapter = new HistoryInvoiceAdapter(getContext());
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void setupRefreshListener() {
        refreshView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so presenter is set before onCreateView and onResume use it; this
        // fragment serves as the view through HistoryInvoiceModule.
        HistoryInvoiceComponentImpl.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new HistoryInvoiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen reloads from page one.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unSubscribe();
    }

    @Override
    public void showInvoices(ArrayList<InvoiceEntity> invoices) {
        // An empty first page swaps the list for the empty layout while the adapter keeps whatever
        // it held before; a null list would throw here.
        if (invoices.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            adapter.setData(invoices);
            adapter.notifyDataSetChanged();
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // Clears any earlier no-more-data flag so that load-more can work again after a
            // reload.
            refreshView.setNoMoreData(false);
        }
    }

    @Override
    public void appendInvoices(ArrayList<InvoiceEntity> invoices) {
        // An empty page flags the refresh view as having no more data; only showInvoices or a
        // later non-empty page clear the flag.
        if (invoices.size() <= 0) {
            refreshView.setNoMoreData(true);
        } else {
            adapter.addData(invoices);
            adapter.notifyDataSetChanged();
            refreshView.setNoMoreData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void openInvoiceDetail(int position, View view, InvoiceEntity invoice) {
        if (invoice != null) {
            dranonor.travel.passenger.module.menu.wallet.invoice.detail.InvoiceDetailActivity.start(getContext(), invoice);
        }
    }
}
