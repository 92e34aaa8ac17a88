/*
 * Draws three dots and highlights one of them, moving the highlight one place each second.
 * showLoading resets the step counter, sets alpha to 0, applies the top margin and shows the view.
 * onDraw then skips one frame, restores alpha, paints the dots and posts its own redraw 1000 ms
 * later, so the animation is a chain of self-posted redraws. hideLoading makes the counter
 * negative, and the next onDraw then returns without posting, which ends the chain.
 */
package dranonor.travel.view.loadingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import dranonor.travel.base.R;

public class LoadingView extends View {

    private int lightSpotColor = 0xFF00AAFF, spotColor = 0xFF666666;
    private Paint initPaint;
    private int state;//小于0 为隐藏状态，为0 则是刚开始显示，延迟一帧再绘制
    private float spotRadius = 2, spotPadding = 1;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, R.style.LoadingViewDefStyle);

        lightSpotColor = ta.getColor(R.styleable.LoadingView_light_spot_color, lightSpotColor);

        spotColor = ta.getColor(R.styleable.LoadingView_spot_color, spotColor);

        spotRadius = ta.getDimension(R.styleable.LoadingView_spot_radius, spotRadius);

        spotPadding = ta.getDimension(R.styleable.LoadingView_spot_padding, spotPadding);

        ta.recycle();

        initView(context);
    }

    private void initView(Context context) {
        initPaint = new Paint();
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (state < 0) {
            return;
        }

        if (state < 2)
            if (state == 0) {
                state++;
                postInvalidateDelayed(1000);
                return;
            } else
                setAlpha(1);
        // The highlighted slot follows the counter: state 1 gives 0 (middle), 2 gives 1 (right), 3
        // gives -1 (left), and 4 gives 0 again.
        int currentPos = state % 3 - 1;

        for (int i = -1; i <= 1; i++) {

            initPaint.setColor(i == currentPos ? lightSpotColor : spotColor);

            // Dot centres are one diameter plus the padding apart. With radius 2 and padding 1
            // they sit at -5, 0 and +5 from the horizontal centre.
            canvas.drawCircle(getWidth() / 2 + i * (spotPadding + 2 * spotRadius), getHeight() / 2, spotRadius, initPaint);

        }
        state++;
        postInvalidateDelayed(1000);
    }

    public void showLoading(boolean isFullScreen) {

        state = 0;

        // Alpha stays 0 until onDraw has waited one 1000 ms cycle, so a load that is hidden within
        // about a second never shows the dots.
        setAlpha(0);

        postInvalidate();

        setVisibility(View.VISIBLE);

        // The cast requires FrameLayout.LayoutParams; any other params type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

        if (isFullScreen) {
            layoutParams.topMargin = 0;
        } else {
            int topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.head_height);
            layoutParams.topMargin = topMargin;
        }
    }

    public void hideLoading() {
        state = -1;
        setVisibility(View.GONE);
    }
}
