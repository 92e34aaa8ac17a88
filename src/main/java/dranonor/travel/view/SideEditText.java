/*
 * Draws a label inside the field's left padding. setFixedText widens the padding by the label
 * width plus a 12dp gap so typed text starts after the label. onDraw paints the label at the
 * original padding edge in the current text colour.
 */
package dranonor.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 左侧带固定文字 (如"姓名") 的输入框, 输入的内容接在固定文字之后
 */
public class SideEditText extends AppCompatEditText {

    /**
     * 固定文字和输入内容之间的距离 (dp)
     */
    private static final int GAP_DP = 12;

    private String fixedText;

    /**
     * The left padding at construction; setFixedText always adds to this value, so repeated calls
     * don't accumulate.
     */
    private int basePaddingLeft;

    public SideEditText(Context context) {
        super(context);
        basePaddingLeft = getPaddingLeft();
    }

    public SideEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaddingLeft = getPaddingLeft();
    }

    public SideEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        basePaddingLeft = getPaddingLeft();
    }

    public void setFixedText(String fixedText) {
        this.fixedText = fixedText;
        // 12dp at density 3 is 36px; with a label measuring 84px, the left padding becomes base +
        // 120. A null label restores the base padding.
        int gap = (int) (GAP_DP * getResources().getDisplayMetrics().density);
        int textWidth = fixedText == null ? 0 : (int) getPaint().measureText(fixedText) + gap;
        setPadding(basePaddingLeft + textWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fixedText != null) {
            TextPaint paint = getPaint();
            int color = paint.getColor();
            paint.setColor(getCurrentTextColor());
            // Adding scrollX cancels the canvas scroll, keeping the label in place while long
            // input scrolls; drawing at getBaseline lines it up with the first line of text.
            canvas.drawText(fixedText, getScrollX() + basePaddingLeft, getBaseline(), paint);
            // The paint is the one the field uses for its own text, so its colour is put back.
            paint.setColor(color);
        }
    }
}
