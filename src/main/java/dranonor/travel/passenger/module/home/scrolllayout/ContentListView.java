package dranonor.travel.passenger.module.home.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside a ScrollLayout. The layout lets the list scroll its own rows and takes over
 * downward drags only once the list is at its top.
 */
public class ContentListView extends ListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when the first row is shown from its top, so the list cannot scroll further up.
     */
    public boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    /**
     * Height of the first row (the list header on the home panel), or 0 while it is not laid out.
     */
    int getFirstRowBottom() {
        if (getChildCount() == 0 || getFirstVisiblePosition() != 0) {
            return 0;
        }
        return getChildAt(0).getBottom();
    }
}
