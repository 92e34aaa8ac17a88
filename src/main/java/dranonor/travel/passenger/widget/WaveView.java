package dranonor.travel.passenger.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ripple behind the "looking for a driver" screen: rings spread from the centre and fade out,
 * a new one every second, while the view is shown.
 */
public class WaveView extends View {

    private static final long WAVE_DURATION_MS = 3000;
    private static final long WAVE_INTERVAL_MS = 1000;
    private static final int WAVE_COLOR = Color.parseColor("#EFB400");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = SystemClock.uptimeMillis();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(WAVE_COLOR);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Each ring started at a multiple of the interval and lives for the duration.
        for (long age = elapsed % WAVE_INTERVAL_MS; age < WAVE_DURATION_MS && age <= elapsed; age += WAVE_INTERVAL_MS) {
            float fraction = (float) age / WAVE_DURATION_MS;
            paint.setAlpha((int) (255 * 0.4f * (1 - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
        if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
