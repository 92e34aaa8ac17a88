/*
 * A RecyclerView adapter over a data list, with header views before it and footer views after it.
 * Adapter positions run headers first, then data, then footers. Each header or footer View gets
 * its own view type from 100000 up, kept in an identity map, so onCreateViewHolder can find that
 * View again and use it as the row. Data rows take their type and layout from an AdapterConfig, or
 * fall back to type 0 and the constructor's layout. onBindViewHolder passes the data index to
 * convert and sets click listeners. An observer registered in the constructor shows or hides the
 * empty view after full, insert and remove notifications.
 */
package dranonor.travel.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dranonor.travel.adapter.holder.ViewHolder;

/**
 * RecyclerView 的 Adapter 基类: 数据项之前可加头部 View, 之后可加尾部 View。
 * 单一布局时构造传入布局 id; 多种布局时传入 {@link AdapterConfig}, 或传 null 并重写
 * {@link #createMultiTypeSupport()} / {@link #createItemTypeSupport()}。
 * 子类在 {@link #convert} 中绑定数据, position 为数据的下标 (不计头部)。
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * 头部和尾部 View 的类型从这里开始, 每个 View 一种类型
     */
    private static final int FIXED_VIEW_TYPE_START = 100000;

    /**
     * Used by onCreateViewHolder to build the LayoutInflater.
     */
    protected Context context;

    /**
     * Never null after construction or setData; data index 0 sits at adapter position
     * headerViews.size().
     */
    protected List<T> data;

    protected List<View> headerViews = new ArrayList<>();

    protected List<View> footerViews = new ArrayList<>();

    /**
     * Inflated for every data row when no config resolves; it is 0 when built through the
     * AdapterConfig constructor, which only reaches inflation if the config is non-null.
     */
    private final int layoutId;

    private AdapterConfig<T> config;

    /**
     * True once config holds its final value, so createMultiTypeSupport is called at most once and
     * only when no config was passed in.
     */
    private boolean configResolved;

    /**
     * Identity map, so two Views that compare equal still get separate types; keys are the header
     * and footer Views themselves.
     */
    private final Map<View, Integer> fixedViewTypes = new IdentityHashMap<>();

    /**
     * Only ever grows: a type dropped by onFootersChanged is not handed out again.
     */
    private int nextFixedViewType = FIXED_VIEW_TYPE_START;

    private OnItemClickListener<T> itemClickListener;

    /**
     * Keyed by child view id; a second listener for the same id replaces the first.
     */
    private final SparseArray<OnItemClickListener<T>> childClickListeners = new SparseArray<>();

    private View emptyView;

    public BaseAdapter2(Context context, List<T> data, @LayoutRes int layoutId) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data; // callers may start or refill with null: no rows
        this.layoutId = layoutId;
        // Without this observer the empty view would only be updated by setEmptyView.
        registerAdapterDataObserver(new EmptyViewObserver());
    }

    public BaseAdapter2(Context context, List<T> data, AdapterConfig<T> config) {
        this(context, data, 0);
        this.config = config;
        // With a null config this stays false, so getConfig later asks createMultiTypeSupport.
        this.configResolved = config != null;
    }

    /**
     * 绑定一项数据
     *
     * @param viewType 这一项的类型
     * @param position 数据的下标
     */
    public abstract void convert(ViewHolder holder, int viewType, int position, T item);

    /**
     * 构造时没有传入 AdapterConfig 的多布局列表重写此方法提供
     */
    protected AdapterConfig<T> createMultiTypeSupport() {
        // By default this delegates to createItemTypeSupport, so a subclass may override either
        // method.
        return createItemTypeSupport();
    }

    protected AdapterConfig<T> createItemTypeSupport() {
        return null;
    }

    private AdapterConfig<T> getConfig() {
        // Resolving on first use, not in the constructor, lets a subclass override read its own
        // fields, which are not yet set while the superclass constructor runs. A null result is
        // cached as well.
        if (!configResolved) {
            config = createMultiTypeSupport();
            configResolved = true;
        }
        return config;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setAll(List<T> data) {
        setData(data);
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    /**
     * 在末尾追加数据
     */
    public void addAll(List<T> items) {
        // The start position counts headers: with 2 headers and 5 items, the first appended item
        // lands at adapter position 7.
        int start = headerViews.size() + data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    public void add(int index, T item) {
        data.add(index, item);
        // The data index is shifted by the header count: index 0 with 1 header notifies position
        // 1.
        notifyItemInserted(headerViews.size() + index);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The new header is the last of the headers, at position size minus 1.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // Drop types of Views that are in neither list before notifying; the new footer is the
        // last adapter position.
        onFootersChanged();
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * footerViews 改变后调用: 去掉已不在头部和尾部中的 View 的类型
     */
    protected void onFootersChanged() {
        Iterator<View> it = fixedViewTypes.keySet().iterator();
        while (it.hasNext()) {
            View view = it.next();
            // Removal goes through the iterator, since removing from the key set inside the loop
            // any other way throws ConcurrentModificationException.
            if (!footerViews.contains(view) && !headerViews.contains(view)) {
                it.remove();
            }
        }
    }

    /**
     * 没有数据时显示 emptyView, 有数据时隐藏
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 点击一项
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemSelectedListener(OnItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    /**
     * 点击一项中 id 为 viewId 的 View
     */
    public void setOnChildClickListener(@IdRes int viewId, OnItemClickListener<T> listener) {
        childClickListeners.put(viewId, listener);
    }

    public void setOnViewClickListener(@IdRes int viewId, OnItemClickListener<T> listener) {
        setOnChildClickListener(viewId, listener);
    }

    public void setOnClickListener(@IdRes int viewId, OnItemClickListener<T> listener) {
        setOnChildClickListener(viewId, listener);
    }

    public void setOnItemClickListener(@IdRes int viewId, OnItemClickListener<T> listener) {
        setOnChildClickListener(viewId, listener);
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 3 items and 1 footer give 6 rows.
        return headerViews.size() + data.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // In that example, positions 0 and 1 are headers, positions 2 to 4 map to data indexes
            // 0 to 2, and position 5 maps to footer 0.
            return getFixedViewType(headerViews.get(position));
        }
        int index = position - headerViews.size();
        if (index < data.size()) {
            AdapterConfig<T> config = getConfig();
            // With no config, every data row is type 0.
            return config == null ? 0 : config.getItemViewType(index, data.get(index));
        }
        return getFixedViewType(footerViews.get(index - data.size()));
    }

    private int getFixedViewType(View view) {
        Integer type = fixedViewTypes.get(view);
        if (type == null) {
            // The first View asked about gets 100000 and the next one 100001.
            type = nextFixedViewType++;
            fixedViewTypes.put(view, type);
        }
        return type;
    }

    private View getFixedView(int viewType) {
        for (Map.Entry<View, Integer> entry : fixedViewTypes.entrySet()) {
            // Boxed Integer against int unboxes, so this compares values, not references.
            if (entry.getValue() == viewType) {
                return entry.getKey();
            }
        }
        // Null when no header or footer View has this type; the type is then inflated as a data
        // row.
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixedView = getFixedView(viewType);
        if (fixedView != null) {
            ViewParent oldParent = fixedView.getParent();
            // A View can have only one parent, and addView throws IllegalStateException otherwise,
            // so the View is detached from any former parent before RecyclerView adds it.
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(fixedView);
            }
            return new ViewHolder(fixedView);
        }
        AdapterConfig<T> config = getConfig();
        int layout = config == null ? layoutId : config.getLayoutId(viewType);
        // attachToRoot is false: the parent supplies only the layout params, and RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - headerViews.size();
        // Header and footer rows are the Views themselves, so there is nothing to convert.
        if (index < 0 || index >= data.size()) {
            return;
        }
        convert(holder, holder.getItemViewType(), index, data.get(index));
        if (itemClickListener != null) {
            // Set on every bind, so a listener registered after the rows were shown applies from
            // their next bind.
            holder.itemView.setOnClickListener(v -> dispatchClick(holder, v, itemClickListener));
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            // Null when this row's layout has no view with that id, for example a layout of
            // another type.
            View child = holder.getView(childClickListeners.keyAt(i));
            if (child != null) {
                OnItemClickListener<T> listener = childClickListeners.valueAt(i);
                child.setOnClickListener(v -> dispatchClick(holder, v, listener));
            }
        }
    }

    /**
     * 以点击时这一项的位置回调, 之前插入或删除过数据也不会错位
     */
    private void dispatchClick(ViewHolder holder, View view, OnItemClickListener<T> listener) {
        // getAdapterPosition is read at click time, so it is NO_POSITION (-1) while an update is
        // pending; minus the header count that is negative, and the click is dropped.
        int index = holder.getAdapterPosition() - headerViews.size();
        if (index >= 0 && index < data.size()) {
            listener.onClick(index, view, data.get(index));
        }
    }

    /**
     * Range changes and moves keep the item count, so only these three callbacks can change
     * whether data is empty.
     */
    private class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    }
}
