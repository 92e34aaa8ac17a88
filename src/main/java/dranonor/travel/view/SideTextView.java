/*
 * A horizontal LinearLayout holding two text views built in code: a label at its natural width and
 * a value filling the remaining width. setSideText sets both at once.
 */
package dranonor.travel.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 一行: 左边是名称, 右边是内容
 */
public class SideTextView extends LinearLayout {

    private final AppCompatTextView labelView;

    private final AppCompatTextView valueView;

    public SideTextView(Context context) {
        this(context, null);
    }

    public SideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new AppCompatTextView(context);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        valueView = new AppCompatTextView(context);
        valueView.setGravity(Gravity.END);
        // Width 0 with weight 1 lets the value take all leftover space; END gravity pushes its
        // text to the right edge.
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setSideText(String label, String value) {
        labelView.setText(label);
        valueView.setText(value);
    }
}
