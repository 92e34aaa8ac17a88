/*
 * Footer added after the list's items, whose state methods ExRefreshView calls as refresh and
 * load-more rounds start and end.
 */
package dranonor.travel.view.refreshview.core;

import android.view.View;

/**
 * 列表底部的加载更多提示, 默认为 TextLoadMoreView
 */
public interface LoadMoreView {

    /**
     * 加在列表最后的 View
     */
    View getView();

    /**
     * 回到初始的提示
     */
    void reset();

    void showLoading();

    void showLoadComplete();

    void showNoMore();

    void hideHint();
}
