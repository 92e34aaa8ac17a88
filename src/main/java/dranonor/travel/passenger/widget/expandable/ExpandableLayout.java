/*
 * Runs a fold-away section whose shown height is a fraction of the content's measured height.
 * expand, collapse and toggle all go through setExpanded. It either jumps to 0 or 1, or runs a
 * ValueAnimator from the current fraction. Every frame and the final jump pass through update,
 * which stores the fraction and state, hides the view at 0, requests layout and notifies the
 * listener. onMeasure then reads the stored fraction to cut the height.
 */
package dranonor.travel.passenger.widget.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A section that folds its content away vertically. It starts collapsed; expanding and
 * collapsing animate the shown height, and every step is reported with the expansion (0 to 1)
 * and the state.
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * States reported to the listener: the two resting states COLLAPSED and EXPANDED, and the two
     * moving states COLLAPSING and EXPANDING.
     */
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION_MS = 300;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    /**
     * Fraction of the content height that is shown, from 0 (hidden) to 1 (full); it starts at 0,
     * so the layout starts collapsed.
     */
    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * True while expanded or expanding.
     */
    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        // A moving state counts as its target, so calling expand while already expanding does
        // nothing and the running animation goes on.
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1 : 0;
        // Cancelling the old animator fires its cancel listener, which stops it from snapping to
        // its own target when it ends.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Without animation the fraction jumps straight to 0 or 1 and the state becomes COLLAPSED
        // or EXPANDED.
        if (!animate) {
            setExpansion(target);
            return;
        }
        final int movingState = expand ? EXPANDING : COLLAPSING;
        // Starts from the current fraction, so reversing halfway, say at 0.6, animates 0.6 to 0
        // over the full 300 ms.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> update((float) a.getAnimatedValue(), movingState));
        animator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel, so an animation replaced by a newer one does not overwrite the newer
            // one's state when its end callback runs.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setExpansion(target);
                }
            }
        });
        // Set before start so isExpanded already reflects the new direction while the animation
        // runs.
        state = movingState;
        animator.start();
    }

    private void setExpansion(float value) {
        update(value, value == 0 ? COLLAPSED : EXPANDED);
    }

    private void update(float value, int newState) {
        expansion = value;
        state = newState;
        // At 0 the view is GONE; any other fraction makes it visible again.
        setVisibility(value == 0 ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is measured at full height first; the result is scaled, e.g. 200 px at 0.25
        // gives 50 px.
        int height = getMeasuredHeight();
        // The content keeps its full height and is cut off at the shown height.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the starting fraction once the children are inflated, so a fresh layout is GONE
        // until expanded.
        setVisibility(expansion == 0 ? GONE : VISIBLE);
    }
}
