/*
 * Shows the balance detail list with pull-to-refresh and paged loading. onAttach injects a
 * BalancePresenter that reports back to this fragment, and onCreateView binds the views and routes
 * the list's refresh and load-more callbacks to it. Results arrive through showBalances, which
 * replaces the list or shows the empty placeholder, and appendBalances, which adds a page or marks
 * the end.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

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

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.BalanceDetailEntity;
import dranonor.travel.passenger.module.menu.wallet.balance.detail.BalanceDetailAdapter;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

/**
 * 余额详情列表界面
 *
 */

public class BalanceDetailFragment extends BaseFragment implements BalanceContract.View2 {
    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private BalanceDetailAdapter adapter;

    public static BalanceDetailFragment newInstance() {
        Bundle args = new Bundle();
        BalanceDetailFragment fragment = new BalanceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    BalancePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment and is assigned before ButterKnife.bind, so the
        // binder finds refresh_view and ll_empty inside it.
        rootView = inflater.inflate(R.layout.fragment_balance_detail, container, false);
        ButterKnife.bind(this, rootView);
        setupList();
        setupRefresh();
        return rootView;
    }

    private void setupList() {
        adapter = new BalanceDetailAdapter(getContext());
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
    }

    private void setupRefresh() {
        // onRefresh() reloads page 1 and onLoadMore() loads the next page; the method names are the
        // listener's own.
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView, so presenter is already set when
        // onResume or the refresh callbacks first use it; the fragment itself is the view the
        // presenter reports to.
        DaggerBalanceComponent.builder()
                .appComponent(Application.initLogging())
                .balanceModule(new BalanceModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is refetched from page one each time
        // the screen becomes visible.
        presenter.loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.reset();
    }

    @Override
    public void showBalances(ArrayList<BalanceDetailEntity> balances) {
        // An empty first page swaps the list for the ll_empty placeholder and leaves the adapter's
        // old contents untouched.
        if (balances.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            adapter.setAll(balances);
            adapter.notifyDataSetChanged();
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            // Clears any end-of-list flag set by an earlier empty append, so load-more works again
            // after a refresh.
            refreshView.setNoMore(false);
        }
    }

    @Override
    public void appendBalances(ArrayList<BalanceDetailEntity> balances) {
        if (balances.size() <= 0) {
            // An empty page marks the end of the list: nothing is added to the adapter and the
            // refresh view is told there is no more.
            refreshView.setNoMore(true);
        } else {
            adapter.addAll(balances);
            adapter.notifyDataSetChanged();
            refreshView.setNoMore(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
