/*
 * A blank view whose height is the shared cached status bar height, so placing it in a layout
 * reserves space under the status bar; the constructors only forward to View.
 */
package dranonor.travel.passenger.view.statusbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec and any layout height. getCachedStatusBarHeight
        // runs on every measure pass but looks up the resource only until it stores a nonzero
        // value.
        setMeasuredDimension(widthMeasureSpec, StatusBarHeightUtils.getCachedStatusBarHeight(getContext()));
    }
}
