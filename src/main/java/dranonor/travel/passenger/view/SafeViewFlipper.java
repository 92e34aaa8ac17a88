package dranonor.travel.passenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * A ViewFlipper that remembers the child it showed before the current one, and that survives the
 * framework's "receiver not registered" error when it is detached while flipping.
 */
public class SafeViewFlipper extends ViewFlipper {

    private int prevChild;

    public SafeViewFlipper(Context context) {
        super(context);
    }

    public SafeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        prevChild = getDisplayedChild();
        super.setDisplayedChild(whichChild);
    }

    /**
     * The child shown before the current one; the current child while nothing has flipped yet
     * or when that child has since been removed.
     */
    public View getPrevChildView() {
        return prevChild < getChildCount() ? getChildAt(prevChild) : getCurrentView();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            // Some releases unregister the flipper's screen receiver twice; stop flipping instead.
            stopFlipping();
        }
    }
}
