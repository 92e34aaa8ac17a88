/*
 * Stand-in for ShadowLayout (com.lihang is served by no registry): a FrameLayout that paints a
 * white rounded card with a soft grey shadow behind its children. The shadow's width is added to
 * the padding so that the children sit on the card.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private static final float SHADOW_DP = 5f;
    private static final float CORNER_DP = 8f;
    private static final int SHADOW_COLOR = 0x33000000;

    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float shadow;
    private final float corner;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadow = SHADOW_DP * density;
        corner = CORNER_DP * density;
        cardPaint.setColor(Color.WHITE);
        cardPaint.setShadowLayer(shadow, 0, shadow / 3, SHADOW_COLOR);
        // Shadow layers on shapes are drawn by the software renderer only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int extra = (int) shadow;
        setPadding(getPaddingLeft() + extra, getPaddingTop() + extra, getPaddingRight() + extra,
                getPaddingBottom() + extra);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        card.set(shadow, shadow, getWidth() - shadow, getHeight() - shadow);
        canvas.drawRoundRect(card, corner, corner, cardPaint);
        super.onDraw(canvas);
    }
}
