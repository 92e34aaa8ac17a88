package dranonor.travel.passenger.module.home.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Bottom panel over the map. Its content is pushed down so that only its lower part shows: OPENED
 * shows the content's first list row (the booking panel) in full, EXIT leaves only the top strip
 * of it visible. The passenger drags the panel between the two; a drag ends at the nearer one, or
 * at the one a fling points to. Touches above the panel go to the views below it.
 */
public class ScrollLayout extends FrameLayout {

    public enum ScrollState {
        EXIT,
        OPENED
    }

    public interface OnScrollChangedListener {
        /**
         * 0 at EXIT, 1 at OPENED.
         */
        void onScrollProgressChanged(float progress);

        void onScrollFinished(ScrollState scrollState);

        /**
         * The distance of the panel's top from the top of this layout.
         */
        void onScrollChanged(int top);
    }

    private static final int ANIMATION_MILLIS = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    /**
     * Height of the strip left visible at EXIT.
     */
    private final int exitVisibleHeight;

    private OnScrollChangedListener listener;
    private ScrollState state = ScrollState.OPENED;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        exitVisibleHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the panel at OPENED at once, without animation; used for the first placement.
     */
    public void setToDefault() {
        post(() -> {
            scroller.abortAnimation();
            state = ScrollState.OPENED;
            moveTo(openedTop());
        });
    }

    /**
     * Opens the panel for a new panel mode. The mode changes which rows the booking panel shows and
     * so its height; the height is measured once the new rows are laid out.
     */
    public void setToOpen(int mode) {
        post(() -> scrollToState(ScrollState.OPENED));
    }

    private int currentTop() {
        return -getScrollY();
    }

    private int openedTop() {
        int panelHeight = panelHeight();
        if (panelHeight <= 0) {
            panelHeight = getHeight() / 2;
        }
        return Math.max(0, getHeight() - panelHeight);
    }

    private int exitTop() {
        return Math.max(openedTop(), getHeight() - exitVisibleHeight);
    }

    /**
     * The bottom of the list's first row, measured from the top of the content: the part of the
     * content that OPENED shows. 0 while the list has not laid its first row out.
     */
    private int panelHeight() {
        ContentListView list = findList(this);
        if (list == null) {
            return 0;
        }
        int bottom = list.getFirstRowBottom();
        if (bottom <= 0) {
            return 0;
        }
        int top = 0;
        View view = list;
        while (view != this && view.getParent() instanceof View) {
            top += view.getTop();
            view = (View) view.getParent();
        }
        return top + bottom;
    }

    private void scrollToState(ScrollState target) {
        state = target;
        int to = target == ScrollState.OPENED ? openedTop() : exitTop();
        int from = currentTop();
        scroller.abortAnimation();
        // The scroll position is the negative of the panel's top.
        scroller.startScroll(0, -from, 0, from - to, ANIMATION_MILLIS);
        invalidate();
    }

    private void moveTo(int top) {
        scrollTo(0, -top);
        notifyScroll(top);
    }

    private void notifyScroll(int top) {
        if (listener == null) {
            return;
        }
        int opened = openedTop();
        int exit = exitTop();
        float progress = exit == opened ? 1f : (float) (exit - top) / (exit - opened);
        listener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
        listener.onScrollChanged(top);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            notifyScroll(currentTop());
            if (scroller.isFinished()) {
                if (listener != null) {
                    listener.onScrollFinished(state);
                }
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts above the panel belongs to the map below.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < currentTop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    moveTo(-scroller.getCurrY());
                    if (listener != null) {
                        listener.onScrollFinished(state);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Upward drags move the panel until it is OPENED; downward drags move it once its list is at
     * the top.
     */
    private boolean canDrag(float dy) {
        if (dy < 0) {
            return currentTop() > openedTop();
        }
        ContentListView list = findList(this);
        return (list == null || list.isAtTop()) && currentTop() < exitTop();
    }

    private static ContentListView findList(View view) {
        if (view instanceof ContentListView) {
            return (ContentListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ContentListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                if (dragging) {
                    int top = currentTop() + (int) (event.getY() - lastY);
                    moveTo(Math.max(openedTop(), Math.min(exitTop(), top)));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    ScrollState target;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        target = velocity > 0 ? ScrollState.EXIT : ScrollState.OPENED;
                    } else {
                        int middle = (openedTop() + exitTop()) / 2;
                        target = currentTop() > middle ? ScrollState.EXIT : ScrollState.OPENED;
                    }
                    scrollToState(target);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }
}
