/*
 * Shows the activity-center list in an ExRefreshView backed by ActCenterAdapter and passes
 * pull-to-refresh and load-more gestures to the injected presenter. onAttach builds the Dagger
 * component and injects the presenter before onCreateView binds the views and sets the listeners,
 * so the presenter exists when the first gesture arrives. The presenter is subscribed in onResume
 * and unsubscribed in onPause. It calls back into showActivities for a first or refreshed page and
 * appendActivities for each later page. Tapping an item opens its link URL in H5Activity.
 */
package dranonor.travel.passenger.module.activitycenter;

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

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.activitycenter.adapter.ActCenterAdapter;
import dranonor.travel.passenger.module.vo.ActCenterVO;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class ActCenterFragment extends BaseFragment implements ActCenterContract.View2 {


    @Inject
    ActCenterPresenter presenter;

    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private ActCenterAdapter adapter;

    public static ActCenterFragment newInstance() {
        Bundle args = new Bundle();
        ActCenterFragment fragment = new ActCenterFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activity_center, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setupListeners();
        return rootView;
    }

    private void setupRecyclerView() {
        // setupListeners registers the click listener on this adapter, so this method must run
        // before it in onCreateView.
        adapter = new ActCenterAdapter(getContext());
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(this::onActivityClicked);
        // onRefresh reloads from page 1 and onLoadMore asks the presenter for the next page.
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

    private void onActivityClicked(int position, View view, ActCenterVO vo) {
        H5Activity.startWithType(getContext(), AgreementType.ACTIVITY_CENTER, vo.getLinkUrl());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on every attach, and the module hands the fragment itself to
        // the presenter as its View2.
        DaggerActCenterComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new ActCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showActivities(List<ActCenterVO> list) {
        // An empty page hides the list and shows the empty layout. Otherwise the adapter's
        // contents are replaced and the no-more flag is cleared, so load-more works again after a
        // refresh.
        if (list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            refreshView.setNoMore(false);
            adapter.setAll(list);
        }
    }

    @Override
    public void appendActivities(List<ActCenterVO> list) {
        // An empty page sets the no-more flag. For example, a 10-item first page followed by an
        // empty page 2 marks the end. A non-empty page is added after the existing items.
        if (list.size() <= 0) {
            refreshView.setNoMore(true);
        } else {
            refreshView.setNoMore(false);
            adapter.addAll(list);
        }
    }
}
