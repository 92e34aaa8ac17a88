package dranonor.travel.adapter;

import android.view.View;

/**
 * 列表项 (或项中的某个 View) 的点击, position 为数据的下标
 */
public interface OnItemClickListener<T> {

    void onClick(int position, View view, T item);
}
