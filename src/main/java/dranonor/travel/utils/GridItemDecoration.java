/*
 * Draws the theme's listDivider to the right of and below every grid item. getItemOffsets reserves
 * that space on each item, and onDraw paints the divider into it. When the theme has no
 * listDivider, both steps do nothing.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线: 每一项的右边和下边画主题的 listDivider
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only attribute read; index 0 below refers to it.
     */
    private static final int[] ATTRS = {android.R.attr.listDivider};

    private final Drawable divider;

    public GridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no listDivider; both callbacks check for that.
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Reserves the divider's width on the right and its height at the bottom; left and top
        // stay 0.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // The bottom line runs past the item by the divider width to fill the corner; with a
            // 2×2 divider and an item spanning 0 to 100 with no margins, it covers 0 to 102.
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
            // 右边
            int vLeft = child.getRight() + params.rightMargin;
            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            divider.setBounds(vLeft, vTop, vLeft + divider.getIntrinsicWidth(), vBottom);
            divider.draw(c);
        }
    }
}
