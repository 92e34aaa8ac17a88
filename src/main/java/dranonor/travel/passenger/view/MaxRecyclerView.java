/*
 * Provides a RecyclerView whose height can be capped by a dimension read from the MaxRecyclerView
 * styleable attributes. When the cap is positive, measurement is limited to at most that many
 * pixels; otherwise the parent's spec passes through unchanged. The one-argument constructor reads
 * no attributes, so its cap stays 0 and no limit applies.
 */
package dranonor.travel.passenger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import dranonor.travel.passenger.R;

public class MaxRecyclerView extends RecyclerView {

  private int maxHeight;

  public MaxRecyclerView(@NonNull Context context) {
    super(context);
  }

  public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView);
    // Reads index 0 of the styleable, defaulting to the current value of 0. The match_parent and
    // wrap_content constants are negative, so they fail the positive test in onMeasure.
    maxHeight = arr.getLayoutDimension(0, maxHeight);
    arr.recycle();
  }

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    // The parent's height spec is replaced rather than combined. AT_MOST lets shorter content
    // measure below the cap.
    heightSpec =
        maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
    super.onMeasure(widthSpec, heightSpec);
  }
}
