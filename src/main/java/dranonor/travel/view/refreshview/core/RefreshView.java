package dranonor.travel.view.refreshview.core;

import dranonor.travel.view.refreshview.RefreshListener;

/**
 * Description: 刷新的View
 */
public interface RefreshView {

    /**
     * 开启下拉刷新
     *
     * @param enable 是否开启
     */
    void setPullRefreshEnabled(boolean enable);

    /**
     * 显示加载更多
     *
     * @param enable 是否开启加载更多
     */
    void setLoadMoreEnabled(boolean enable);


    /**
     * 刷新完毕
     */
    void refreshComplete();

    /**
     * 设置加载更多的状态
     */
    void setLoadingMore(boolean loadingMore);

    /**
     * 设置刷新的监听事件
     */
    void setRefreshListener(RefreshListener listener);

    /**
     * 手动的执行刷新
     */
    void setRefreshing(boolean refreshing);

    /**
     * 执行刷新
     */
    void onRefresh();


    /**
     * 设置开始加载的位置
     */
    void setStartLoadingPosition(int position);



}
