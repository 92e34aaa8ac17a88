/*
 * Builds one SpannableStringBuilder segment by segment. start marks where the latest appended text
 * begins, and each style method attaches a span from start to the current end, so styles affect
 * only the newest segment. The finished text is read with build() or pushed into a TextView with
 * into(), which also turns on tap handling when any clickable span was added.
 */
package dranonor.travel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 拼接带样式的文字: 每次 append 开始新的一段, 样式方法作用于当前这一段。
 * 例: SpanBuilder.of("约").size(13, true).append("32").size(25, true).into(textView)
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Offset in builder where the current segment begins; right after endSpan it equals
     * builder.length(), which leaves an empty range.
     */
    private int start;

    /**
     * Set once any clickable span is added and never cleared; into() reads it.
     */
    private boolean clickable;

    private SpanBuilder(CharSequence text) {
        append(text);
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder from(CharSequence text) {
        return of(text);
    }

    public static SpanBuilder create(CharSequence text) {
        return of(text);
    }

    /**
     * 追加一段文字, 之后的样式作用于这一段
     */
    public SpanBuilder append(CharSequence text) {
        // The offset is recorded before appending: after of("约") and append("32"), start is 1 and
        // the segment is [1, 3).
        start = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * 结束当前这一段, 之后到下一次 append 之前的样式不再生效
     */
    public SpanBuilder endSpan() {
        start = builder.length();
        return this;
    }

    private SpanBuilder span(Object what) {
        // Exclusive at both ends, so text appended directly after the segment doesn't inherit its
        // style. When start equals the length, the span is empty and has no visible effect.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder color(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanBuilder setColor(int color) {
        return color(color);
    }

    public SpanBuilder setForegroundColor(int color) {
        return color(color);
    }

    /**
     * 字号, dp 为 true 时 size 的单位是 dp, 否则是 px
     */
    public SpanBuilder size(int size, boolean dp) {
        return span(new AbsoluteSizeSpan(size, dp));
    }

    public SpanBuilder setTextSize(int size, boolean dp) {
        return size(size, dp);
    }

    /**
     * 字号, 单位是 sp
     */
    public SpanBuilder size(int size, Context context) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts sp to px with +0.5 rounding: 13sp at scaledDensity 2.75 is 35.75, plus 0.5
        // gives 36 px.
        return size((int) (size * scaledDensity + 0.5f), false);
    }

    public SpanBuilder setSize(int size, Context context) {
        return size(size, context);
    }

    public SpanBuilder setTextSize(int size, Context context) {
        return size(size, context);
    }

    public SpanBuilder setTextSizeSp(int size, Context context) {
        return size(size, context);
    }

    public SpanBuilder textSize(int size, Context context) {
        return size(size, context);
    }

    public SpanBuilder bold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanBuilder setBold() {
        return bold();
    }

    /**
     * 字号 (dp) 和是否加粗
     */
    public SpanBuilder style(int size, boolean bold) {
        // The size here is always in dp; bold only adds a second span over the same range.
        size(size, true);
        return bold ? bold() : this;
    }

    /**
     * 当前这一段可点击, underline 为是否显示下划线
     */
    public SpanBuilder clickable(final View.OnClickListener listener, final boolean underline) {
        // Set first so into() knows to install LinkMovementMethod.
        clickable = true;
        return span(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is set; super isn't called, so ClickableSpan's default link
                // colour isn't applied and the text keeps its own colour.
                ds.setUnderlineText(underline);
            }
        });
    }

    public SpanBuilder setClickSpan(View.OnClickListener listener, boolean underline) {
        return clickable(listener, underline);
    }

    /**
     * 拼接完成
     */
    public SpanBuilder create() {
        // Returns the builder itself; nothing is finalised, so further calls still work.
        return this;
    }

    public SpannableStringBuilder build() {
        // Returns the internal instance, not a copy, so later appends change text that was already
        // handed out.
        return builder;
    }

    public void into(TextView textView) {
        textView.setText(builder);
        if (clickable) {
            // Without LinkMovementMethod, a TextView doesn't pass taps to ClickableSpans; the
            // transparent highlight hides the press background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
