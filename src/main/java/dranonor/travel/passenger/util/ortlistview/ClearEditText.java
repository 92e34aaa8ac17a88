/*
 * An edit text with a clear icon in the right drawable slot. The icon is shown only while the
 * field is focused and not empty, and it is cleared whenever focus leaves. A tap released over the
 * icon's horizontal band empties the text and notifies an optional ClearListener. Focus changes
 * are also forwarded to a separate optional callback. Every text change shrinks the font to fit
 * long input, and a helper builds a horizontal shake animation.
 */
package dranonor.travel.passenger.util.ortlistview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import dranonor.travel.passenger.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    /**
     * Upper bound in pixels on the font size that adjustTextSize may set.
     */
    private final float maxTextSize = 25.0f;

    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * 原始字体大小
     */
    private int originalTextSize;
    private ClearListener clearListener;
    private FocusChangeCallback focusListener;


    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * initView has already run in the three-argument constructor by this point.
     */
    public ClearEditText(Context context, AttributeSet attrs) {

        this(context, attrs, android.R.attr.editTextStyle);
        originalTextSize = (int) getTextSize();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        originalTextSize = (int) getTextSize();
        initView();
    }

    private void initView() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.qingchu_btn);
        }
        // setCompoundDrawables draws drawables at their existing bounds, so the bounds must be set
        // to the intrinsic size first or the icon would not appear.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 设置清除图标为自定义的图标
     */
    public void setClearDrawable(Drawable clearDrawable) {
        this.clearDrawable = clearDrawable;
        this.clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        Editable text = getText();
        // Keeps the visibility rule after swapping icons: shown only when there is text and the
        // field has focus.
        setClearIconVisible(text != null && text.length() > 0 && isFocused());
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 -
     * 图标的宽度 <p>
     * 和 EditText的宽度 之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is currently visible, so taps are ignored while
        // it is hidden.
        if (getCompoundDrawables()[2] != null) {
            // The tap counts only on release, between the icon's left edge and the right padding.
            // For example, with width 600, paddingRight 20 and a 48px icon, x must fall in (532,
            // 580). Vertical position is not checked.
            boolean touchable =
                    event.getAction() == MotionEvent.ACTION_UP
                            && (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()))
                            && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                this.setText("");
                if (clearListener != null) {
                    clearListener.onClear(this);
                }
            }
        }
        // The event still goes to the default handler, so cursor placement and focus behave
        // normally even after clearing.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChanged(v, hasFocus);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */

    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Runs for every edit, including setText("") from the clear tap, which hides the icon
        // again.
        setClearIconVisible(s.length() > 0);
        adjustTextSize(this, originalTextSize, maxTextSize);
    }

    /**
     * Uses a 5-cycle shake attached to this view.
     */
    public void startShakeAnimation() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 创建晃动动画
     *
     * @param counts 1秒钟内晃动次数
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves 0 to 10px horizontally; the cycle interpolator swings back and forth counts times
        // across the 1000 ms duration.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
        shake.setInterpolator(cycleInterpolator);
        shake.setDuration(1000);
        return shake;
    }

    public interface ClearListener {
        void onClear(ClearEditText editText);
    }

    public void setOnClearTextListener(ClearListener listener) {
        clearListener = listener;
    }

    public interface FocusChangeCallback {
        void onFocusChanged(View view, boolean hasFocus);
    }

    public void setOnFocusChangeListener2(FocusChangeCallback listener) {
        focusListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The size passed as minTextSize is actually the starting size (the original font size), and
     * the result never exceeds maxTextSize.
     */
    public void adjustTextSize(TextView view, int minTextSize, float maxTextSize) {
        Paint paintText = view.getPaint();
        int width = view.getWidth();
        // Before layout the width is 0, so sizing is skipped rather than dividing by a zero width.
        if (width == 0)
            return;
        float textSizeStep = minTextSize;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeStep);
        // Ratio of the view width to the text width measured at the starting size. Empty text
        // measures 0, which makes the ratio infinite and leaves the size unchanged.
        float uiScale = width / paintText.measureText(view.getText().toString());
        // The font shrinks only when the text fills or overflows the width. For example, width 500
        // and text measuring 1000px at 40px gives a ratio of 0.5, so the size becomes min(25, 20)
        // = 20px.
        if (uiScale <= 1) {
            view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, Math.min(maxTextSize, textSizeStep * uiScale));
        }
    }
}
