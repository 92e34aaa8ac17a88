/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview is served by no registry): a small
 * working RecyclerView with pull-to-refresh and load-more. Some members keep the shortened names
 * that the project's callers use: in LoadingListener, a() is "refresh" and b() is "load more";
 * H() ends a refresh and E() ends a load-more.
 * Pulling down while the list is at its top opens a header strip above the items (arrow and text
 * drawn by the view); letting go once the strip is fully open starts a refresh and calls a(),
 * letting go earlier closes it. When a scroll comes to rest at the end of a non-empty list and
 * load-more is enabled, a footer strip ("loading") opens below the items and b() is called. While
 * one of them runs the other does not start; H() and E() close their strip and allow the next.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    private static final float HEADER_DP = 56f;
    private static final float FOOTER_DP = 48f;
    private static final float TEXT_SP = 14f;
    /** The header opens by half the finger's travel. */
    private static final float DRAG_RATE = 2f;

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_LOADING = "正在加载...";

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int headerHeight;
    private final int footerHeight;
    private final int basePaddingTop;
    private final int basePaddingBottom;

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private int loadingMoreProgressStyle;
    private Drawable arrow;

    private float lastY = -1;
    private boolean pulling;
    private float pullDistance;
    private boolean refreshing;
    private boolean loadingMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (HEADER_DP * density);
        footerHeight = (int) (FOOTER_DP * density);
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SP,
                getResources().getDisplayMetrics()));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Kept only: the footer always shows its text, whatever the style. */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** The arrow shown in the header while it is pulled open. */
    public void setArrowImageView(int resId) {
        arrow = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** Refresh complete: closes the header. */
    public void H() {
        refreshing = false;
        pullDistance = 0;
        updateStrips();
    }

    /** Load-more complete: closes the footer. */
    public void E() {
        loadingMore = false;
        updateStrips();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (loadingListener != null && !refreshing && !loadingMore && !canScrollVertically(-1)
                        && (pulling || dy > 0)) {
                    pullDistance = Math.min(2f * headerHeight, Math.max(0f, pullDistance + dy / DRAG_RATE));
                    pulling = pullDistance > 0;
                    updateStrips();
                    if (pulling) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulling) {
                    pulling = false;
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= headerHeight) {
                        refreshing = true;
                        pullDistance = headerHeight;
                        updateStrips();
                        loadingListener.a();
                    } else {
                        pullDistance = 0;
                        updateStrips();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && loadingMoreEnabled && !loadingMore
                && !refreshing && getAdapter() != null && getAdapter().getItemCount() > 0
                && !canScrollVertically(1)) {
            loadingMore = true;
            updateStrips();
            loadingListener.b();
        }
    }

    /** The header and footer are strips of padding above and below the items. */
    private void updateStrips() {
        setPadding(getPaddingLeft(), basePaddingTop + (int) pullDistance, getPaddingRight(),
                basePaddingBottom + (loadingMore ? footerHeight : 0));
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float centerX = getWidth() / 2f;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        if (pullDistance > 0) {
            float centerY = basePaddingTop + pullDistance / 2f;
            String text = refreshing ? TEXT_REFRESHING : pullDistance >= headerHeight ? TEXT_RELEASE : TEXT_PULL;
            canvas.drawText(text, centerX, centerY - textOffset, textPaint);
            if (!refreshing && arrow != null) {
                int size = Math.min(arrow.getIntrinsicWidth() > 0 ? arrow.getIntrinsicWidth() : headerHeight / 2,
                        headerHeight / 2);
                int left = (int) (centerX - textPaint.measureText(text) / 2f) - size * 2;
                int top = (int) (centerY - size / 2f);
                arrow.setBounds(left, top, left + size, top + size);
                canvas.save();
                // Turned over once letting go would start the refresh.
                if (pullDistance >= headerHeight) {
                    canvas.rotate(180, left + size / 2f, top + size / 2f);
                }
                arrow.draw(canvas);
                canvas.restore();
            }
        }
        if (loadingMore) {
            float centerY = getHeight() - basePaddingBottom - footerHeight / 2f;
            canvas.drawText(TEXT_LOADING, centerX, centerY - textOffset, textPaint);
        }
    }

    /** Told when the list wants a refresh (a()) or its next page (b()). */
    public interface LoadingListener {

        void a();

        void b();
    }
}
