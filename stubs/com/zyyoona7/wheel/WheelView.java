/*
 * Stand-in for zyyoona7's WheelView (com.zyyoona7.wheel is served by no registry): a small working
 * wheel picker. It shows its data as rows of text, five rows high, with the current row in the
 * middle (optionally between two divider lines and, when curved, with the outer rows turned away
 * like a drum). Dragging scrolls the rows; on release the wheel settles on the nearest row, which
 * becomes the current position. Some members keep the shortened names that the project's callers
 * use, and their meaning is read from those callers:
 *   a(int, boolean)   selects a position (the boolean asks for a smooth scroll; the stand-in
 *                     jumps); like setCurrentItemPosition it calls no listener,
 *   a(float, boolean) text size (the boolean: in sp, else px),
 *   b(int, boolean)   margin between left/right aligned text and the edge (in dp, else px),
 *   c(int, boolean)   spacing between rows (in dp, else px),
 *   d(float, boolean) divider thickness (in dp, else px);
 * in OnWheelChangedListener, a(int) is "scrolled to this offset", a(int, int) "the middle row went
 * from the first to the second position", b(int) "settled on this position" and c(int) "scroll
 * state is now idle (0), dragging (1) or settling (2)".
 * setTextAlign takes 0 (left), 1 (right) or 2 (center, the default). A disabled wheel ignores
 * touches.
 */
package com.zyyoona7.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_RIGHT = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    /** How far a fling carries on: the release speed times this many seconds. */
    private static final float FLING_SECONDS = 0.2f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<?> data = Collections.emptyList();
    private int currentPosition;
    /** Scroll position in px: row i is in the middle when it equals i * itemHeight(). */
    private float scrollY;
    private int middleRow;

    private float textSize;
    private float textBoundaryMargin;
    private float lineSpacing;
    private float dividerHeight;
    private int textAlign = ALIGN_CENTER;
    private boolean cyclic;
    private boolean showDivider;
    private boolean curved;
    private float curvedRefractRatio = 0.9f;
    private int normalItemTextColor = 0xFF999999;
    private int selectedItemColor = 0xFF313131;
    private int dividerColor = 0xFF313131;

    private OnWheelChangedListener listener;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        lineSpacing = dp(2);
        dividerHeight = dp(1);
    }

    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : data;
        jumpTo(currentPosition);
        requestLayout();
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public void setCurrentItemPosition(int position) {
        jumpTo(position);
    }

    /** Selects a position; smooth scrolling is not done by the stand-in. */
    public void a(int position, boolean smoothScroll) {
        jumpTo(position);
    }

    /** Text size, in sp when isSp, else in px. */
    public void a(float size, boolean isSp) {
        textSize = isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size;
        requestLayout();
        invalidate();
    }

    /** Margin between left or right aligned text and the edge, in dp when isDp, else in px. */
    public void b(int margin, boolean isDp) {
        textBoundaryMargin = isDp ? dp(margin) : margin;
        invalidate();
    }

    /** Spacing between rows, in dp when isDp, else in px. */
    public void c(int spacing, boolean isDp) {
        lineSpacing = isDp ? dp(spacing) : spacing;
        scrollY = currentPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Divider thickness, in dp when isDp, else in px. */
    public void d(float height, boolean isDp) {
        dividerHeight = isDp ? dp(height) : height;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /** How much narrower the outer rows of a curved wheel get (1 keeps them as wide). */
    public void setCurvedRefractRatio(float ratio) {
        curvedRefractRatio = ratio;
        invalidate();
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    public void setDividerColorRes(int colorRes) {
        dividerColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setNormalItemTextColorRes(int colorRes) {
        normalItemTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setSelectedItemColorRes(int colorRes) {
        selectedItemColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setSelectedItemColor(int color) {
        selectedItemColor = color;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Moves to a position at once (kept in range) without telling the listener. */
    private void jumpTo(int position) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        int size = data.size();
        currentPosition = size == 0 ? 0 : Math.max(0, Math.min(position, size - 1));
        middleRow = currentPosition;
        scrollY = currentPosition * itemHeight();
        invalidate();
    }

    private float itemHeight() {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent + lineSpacing;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The data index shown in row i, or -1 when the row is empty. */
    private int indexOfRow(int row) {
        int size = data.size();
        if (size == 0) {
            return -1;
        }
        if (cyclic) {
            return ((row % size) + size) % size;
        }
        return row >= 0 && row < size ? row : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        }
        int width = (int) (widest + 2 * textBoundaryMargin) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float radius = (bottom - top) / 2f;

        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerHeight);
            float upper = centerY - itemHeight / 2f;
            float lower = centerY + itemHeight / 2f;
            canvas.drawLine(getPaddingLeft(), upper, getWidth() - getPaddingRight(), upper, dividerPaint);
            canvas.drawLine(getPaddingLeft(), lower, getWidth() - getPaddingRight(), lower, dividerPaint);
        }

        float x;
        if (textAlign == ALIGN_LEFT) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft() + textBoundaryMargin;
        } else if (textAlign == ALIGN_RIGHT) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight() - textBoundaryMargin;
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        }
        float baselineOffset = -(textPaint.descent() + textPaint.ascent()) / 2f;

        float position = scrollY / itemHeight;
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int row = first; row <= last; row++) {
            int index = indexOfRow(row);
            if (index < 0) {
                continue;
            }
            float distance = (row - position) * itemHeight;
            boolean middle = Math.abs(distance) < itemHeight / 2f;
            textPaint.setColor(middle ? selectedItemColor : normalItemTextColor);
            String text = String.valueOf(data.get(index));
            canvas.save();
            if (curved) {
                double angle = distance / radius;
                if (Math.abs(angle) >= Math.PI / 2) {
                    canvas.restore();
                    continue;
                }
                float cos = (float) Math.cos(angle);
                float y = centerY + radius * (float) Math.sin(angle);
                canvas.translate(x, y);
                canvas.scale(1f - (1f - curvedRefractRatio) * (1f - cos), cos);
                canvas.drawText(text, 0, baselineOffset, textPaint);
            } else {
                float y = centerY + distance;
                if (y < top - itemHeight || y > bottom + itemHeight) {
                    canvas.restore();
                    continue;
                }
                canvas.drawText(text, x, y + baselineOffset, textPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                notifyState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(scrollY - (event.getY() - lastY));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settle(scrollY - velocity * FLING_SECONDS);
                return true;
            default:
                return true;
        }
    }

    /** Scrolls to y (kept inside the data unless cyclic) and reports the scroll and row changes. */
    private void scrollTo(float y) {
        float itemHeight = itemHeight();
        if (!cyclic) {
            y = Math.max(0f, Math.min(y, (data.size() - 1) * itemHeight));
        }
        scrollY = y;
        invalidate();
        if (listener != null) {
            listener.a((int) scrollY);
        }
        int row = Math.round(scrollY / itemHeight);
        if (row != middleRow) {
            int old = indexOfRow(middleRow);
            middleRow = row;
            if (listener != null) {
                listener.a(old, indexOfRow(row));
            }
        }
    }

    /** Runs to the row nearest to target and makes it the current position. */
    private void settle(float target) {
        final float itemHeight = itemHeight();
        int row = Math.round(target / itemHeight);
        if (!cyclic) {
            row = Math.max(0, Math.min(row, data.size() - 1));
        }
        final int endRow = row;
        notifyState(SCROLL_STATE_SETTLING);
        settleAnimator = ValueAnimator.ofFloat(scrollY, endRow * itemHeight);
        settleAnimator.setDuration(200);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> scrollTo((float) animation.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                if (cancelled) {
                    return;
                }
                int index = indexOfRow(endRow);
                // A cyclic wheel starts again from the row of its data index.
                currentPosition = index;
                middleRow = index;
                scrollY = index * itemHeight;
                invalidate();
                if (listener != null) {
                    listener.b(index);
                }
                notifyState(SCROLL_STATE_IDLE);
            }
        });
        settleAnimator.start();
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.c(state);
        }
    }

    /** Told of scrolling and of the position the wheel settles on. */
    public interface OnWheelChangedListener {

        void a(int scrollOffsetY);

        void a(int oldPosition, int newPosition);

        void b(int position);

        void c(int state);
    }
}
