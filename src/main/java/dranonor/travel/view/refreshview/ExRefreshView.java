/*
 * A SwipeRefreshLayout that holds a RecyclerView it creates and sizes to fill itself, and adds
 * load-more to the pull refresh. A downward scroll runs checkLoadMore, which compares the last
 * visible position with the adapter's item count and, when near the end, marks loading and calls
 * the listener's onLoadMore. Both the pull gesture and setRefreshing(true) go through onRefresh,
 * which clears noMore before calling the listener. The footer lives in the adapter's LoadMoreView
 * and is updated only while an adapter is set. The caller ends a round with setNoMoreData or one
 * of its aliases; until then loadingMore stays true and blocks further loads.
 */
package dranonor.travel.view.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import dranonor.travel.view.refreshview.core.LoadMoreView;
import dranonor.travel.view.refreshview.core.RefreshView;

/**
 * 下拉刷新、滑到底部加载更多的列表。内含一个 RecyclerView, 底部的提示由 {@link RefreshAdapter}
 * 的 LoadMoreView 显示。
 */
public class ExRefreshView extends SwipeRefreshLayout implements RefreshView {

    private final RecyclerView recyclerView;

    private RefreshAdapter<?> adapter;

    private RefreshListener refreshListener;

    /**
     * Checked by checkLoadMore; setLoadMoreEnabled also switches the footer between its reset
     * state and hidden.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Set before onLoadMore is called and cleared by setLoadingMore(false) or setNoMoreData; while
     * true, scrolling starts no new load, so each round fires once.
     */
    private boolean loadingMore;

    /**
     * Set only through setNoMoreData and cleared at the start of every refresh, so a refreshed
     * list can load more again.
     */
    private boolean noMore;

    /**
     * 最后可见的一项距离列表末尾不超过这个数时开始加载更多
     */
    private int startLoadingPosition;

    public ExRefreshView(Context context) {
        this(context, null);
    }

    public ExRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pull gesture goes to this class's onRefresh, so noMore is reset before the listener
        // hears of the refresh.
        super.setOnRefreshListener(this::onRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only downward scrolls check; upward scrolls and calls with dy of 0 never start a
                // load.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RefreshAdapter<?> adapter) {
        // Kept so getLoadMoreView and checkLoadMore can reach the footer and item count; without
        // an adapter, footer updates are skipped and loading more never starts.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setPullRefreshEnabled(boolean enable) {
        // Turns off only the pull gesture; loading more on scroll is governed separately by
        // loadMoreEnabled.
        setEnabled(enable);
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
        LoadMoreView view = getLoadMoreView();
        if (view != null) {
            if (enable) {
                view.reset();
            } else {
                view.hideHint();
            }
        }
    }

    @Override
    public void refreshComplete() {
        setRefreshing(false);
    }

    /**
     * 加载更多开始 (true) 或结束 (false)
     */
    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        LoadMoreView view = getLoadMoreView();
        if (view != null) {
            // Loading takes precedence, then no more data, otherwise the footer shows the load as
            // complete.
            if (loadingMore) {
                view.showLoading();
            } else if (noMore) {
                view.showNoMore();
            } else {
                view.showLoadComplete();
            }
        }
    }

    public void showLoadingMore(boolean loadingMore) {
        setLoadingMore(loadingMore);
    }

    /**
     * 手动刷新: true 时显示刷新中并回调 onRefresh
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // Read before super changes the state, so only a change from not refreshing to refreshing
        // calls onRefresh; a repeated true does not call the listener twice.
        boolean start = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (start) {
            onRefresh();
        }
    }

    /**
     * 执行刷新: 回调 RefreshListener.onRefresh
     */
    @Override
    public void onRefresh() {
        noMore = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void setStartLoadingPosition(int position) {
        startLoadingPosition = position;
    }

    /**
     * 一次刷新或加载结束: 收起刷新, 结束加载更多, noMore 为 true 时底部显示没有更多并不再加载
     */
    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
        // Calls super directly to hide the spinner; resetting loadingMore below lets the next
        // downward scroll check again.
        super.setRefreshing(false);
        loadingMore = false;
        LoadMoreView view = getLoadMoreView();
        if (view != null) {
            if (noMore) {
                view.showNoMore();
            } else {
                view.reset();
            }
        }
    }

    /**
     * setNoMore, showNoMore and finishLoadMore each just delegate to setNoMoreData.
     */
    public void setNoMore(boolean noMore) {
        setNoMoreData(noMore);
    }

    public void showNoMore(boolean noMore) {
        setNoMoreData(noMore);
    }

    public void finishLoadMore(boolean noMore) {
        setNoMoreData(noMore);
    }

    private LoadMoreView getLoadMoreView() {
        return adapter == null ? null : adapter.getLoadMoreView();
    }

    private void checkLoadMore() {
        if (!loadMoreEnabled || loadingMore || noMore || isRefreshing() || refreshListener == null || adapter == null) {
            return;
        }
        int last = findLastVisibleItemPosition();
        // With 20 items and startLoadingPosition 3 the threshold is 20 - 1 - 3 = 16, so a load
        // starts once position 16 or later is visible; with 0, only when the last item shows.
        if (last >= adapter.getItemCount() - 1 - startLoadingPosition) {
            // The flag and footer are set before the callback, so a scroll during onLoadMore
            // cannot start a second load.
            setLoadingMore(true);
            refreshListener.onLoadMore();
        }
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, so the first branch covers it too; any other
     * manager yields NO_POSITION.
     */
    private int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate one entry per span; the largest entry is the
            // last visible position overall.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
