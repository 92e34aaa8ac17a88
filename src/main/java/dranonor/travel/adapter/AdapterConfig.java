/*
 * Maps each list item to a view type, and each view type to the layout inflated for it.
 */
package dranonor.travel.adapter;

import android.support.annotation.LayoutRes;

/**
 * 多种布局的列表: 每一项的类型和每种类型的布局
 */
public interface AdapterConfig<T> {

    @LayoutRes
    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
