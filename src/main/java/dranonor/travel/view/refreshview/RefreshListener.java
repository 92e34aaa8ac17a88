/*
 * Callbacks for a pull-to-refresh request and for a request to load more.
 */
package dranonor.travel.view.refreshview;

/**
 * 刷新的监听事件
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
