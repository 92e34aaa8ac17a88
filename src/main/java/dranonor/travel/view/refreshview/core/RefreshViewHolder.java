package dranonor.travel.view.refreshview.core;

/**
 * Description: 持有 LoadMoreView 的接口
 */
public interface RefreshViewHolder {

    /**
     * 设置自定义的 LoadMoreView,默认为 TextLoadMoreView
     */
    void setLoadMoreView(LoadMoreView loadMoreView);

    /**
     * This returns null until RefreshAdapter is attached to a RecyclerView or setLoadMoreView is
     * called.
     */
    LoadMoreView getLoadMoreView();

}
