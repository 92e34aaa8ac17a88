/*
 * A DividerItemDecoration that only forwards context and orientation to its superclass constructor
 * and adds nothing else.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 线性列表的分割线, 使用主题的 listDivider
 */
public class RecyclerDivider extends DividerItemDecoration {

    public RecyclerDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
