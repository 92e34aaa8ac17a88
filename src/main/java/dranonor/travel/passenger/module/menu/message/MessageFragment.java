/*
 * Shows the message list in a refreshable recycler view and passes user actions to
 * MessagePresenter. onAttach builds the component and injects the presenter before any view
 * exists, onCreateView binds the views and listeners, and onResume and onPause start and stop the
 * presenter. Results come back through showActivities and appendActivities. Tapping an item opens
 * a page chosen from the item's link or type.
 */
package dranonor.travel.passenger.module.menu.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.passenger.module.menu.custom.feedbacklist.FeedbackListActivity;
import dranonor.travel.passenger.module.menu.message.adapter.MessageAdapter;
import dranonor.travel.passenger.module.menu.message.messagedetail.MessageDetailActivity;
import dranonor.travel.passenger.module.order.needhelp.NeedHelpActivity;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class MessageFragment extends BaseFragment implements MessageContract.View2 {

    @Inject
    MessagePresenter presenter;
    @BindView(R.id.refresh_view)
    ExRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * The arguments are an empty Bundle, because the fragment takes no parameters.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        // setupRecyclerView must run before bindListeners, which registers the click listener on
        // the adapter that setupRecyclerView creates.
        setupRecyclerView();
        bindListeners();
        return rootView;
    }

    private void setupRecyclerView() {
        adapter = new MessageAdapter(getContext());
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((position, view, entity) -> onItemClick(position, view, entity));
        // onRefresh reloads from page one and onLoadMore asks the presenter for the next page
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

    /**
     * A non-empty link URL takes priority over the type: an item with a link and type 4, for
     * example, opens the web page, not the help screen. Types other than 1, 2 and 4 do nothing.
     */
    private void onItemClick(int position, View view, ActivityCenterEntity entity) {
        if (!TextUtils.isEmpty(entity.getLinkUrl())) {
            H5Activity.startWithTitle(getContext(), getString(R.string.app_name), entity.getLinkUrl());
            return;
        }
        if (entity.getType() == 1) {
            //普通消息
            MessageDetailActivity.start(getContext(), entity);
        } else if (entity.getType() == 2) {
            //意见反馈
            FeedbackListActivity.start(getContext());
        } else if (entity.getType() == 4) {
            //正在服务中的订单 需要求助
            NeedHelpActivity.start(getContext(), entity.getOrderUuid());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection happens in onAttach so that presenter is set before onResume calls start; each
        // attach builds a new component and therefore a new presenter.
        MessageComponentImpl.builder()
                .appComponent(Application.initLogging())
                .module(new MessageModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void showActivities(List<ActivityCenterEntity> list) {
        // An empty first page shows the empty-state layout and hides the list. A non-empty one
        // clears any earlier no-more-data flag before replacing the adapter's contents.
        if (list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            refreshView.setNoMoreData(false);
            adapter.setData(list);
        }
    }

    @Override
    public void appendActivities(List<ActivityCenterEntity> list) {
        // An empty page flags the refresh view as having no more data; otherwise the flag is
        // cleared and the rows are added after the existing ones.
        if (list.size() <= 0) {
            refreshView.setNoMoreData(true);
        } else {
            refreshView.setNoMoreData(false);
            adapter.addAll(list);
        }
    }
}
