/*
 * Adds a load-more footer to the BaseAdapter2 list adapter and lets callers replace it. If no view
 * has been set when the adapter attaches to a RecyclerView, a TextLoadMoreView is created and
 * appended as a footer. setLoadMoreView either swaps the last footer slot or appends a new one.
 * addFooterView places other footers according to whether a load-more view exists.
 */
package dranonor.travel.view.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import dranonor.travel.adapter.AdapterConfig;
import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.view.refreshview.core.LoadMoreView;
import dranonor.travel.view.refreshview.core.RefreshViewHolder;
import dranonor.travel.view.refreshview.core.TextLoadMoreView;

/**
 * Description: 实现刷新的Adapter基类
 */
public abstract class RefreshAdapter<DATA> extends BaseAdapter2<DATA> implements RefreshViewHolder {

    private LoadMoreView loadMoreView;

    public RefreshAdapter(Context context, List<DATA> data, int layoutId) {
        super(context, data, layoutId);
    }

    public RefreshAdapter(Context context, List<DATA> data, AdapterConfig<DATA> config) {
        super(context, data, config);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Setting a view through setLoadMoreView before attaching skips this default. The base
        // addFooterView is called directly, bypassing the override below.
        if (loadMoreView == null) {
            loadMoreView = new TextLoadMoreView(getContext());
            super.addFooterView(loadMoreView.getView());
            loadMoreView.reset();
        }
    }

    @Override
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        // An existing view is replaced in place: the last footer entry is swapped for the new view
        // and only that row is refreshed, so the item count does not change.
        if (this.loadMoreView != null) {
            footerViews.remove(footerViews.size() - 1);
            footerViews.add(loadMoreView.getView());
            this.loadMoreView = loadMoreView;
            notifyItemChanged(getItemCount() - 1);//刷新最后一个
        } else {
            this.loadMoreView = loadMoreView;
            footerViews.add(loadMoreView.getView());
            notifyItemInserted(getItemCount() - 1);
        }
        this.loadMoreView.reset();
    }

    /**
     * LoadMoreView 不为 null 将 View 添加到最后
     * LoadMoreView 为 null 将 View 添加到倒数第二个位置
     */
    @Override
    public void addFooterView(View view) {
        int position = loadMoreView != null ? footerViews.size() : footerViews.size() - 1;

        footerViews.add(position, view);

        onFootersChanged();

        // This is computed after the insert, so getItemCount() already counts the new footer.
        position = loadMoreView != null ? getItemCount() - 1 : getItemCount() - 2;
        notifyItemInserted(position);
    }

    @Override
    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }
}
