/*
 * Binds EvaluatedDialog's rating bar, content text and four tag labels by id. Clicks on the cancel
 * view go through a debouncing listener to onClick. unbind nulls those fields, detaches the cancel
 * listener and clears the target, and a repeated call throws IllegalStateException.
 */
package dranonor.travel.passenger.view.dialog;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class EvaluatedDialog_ViewBinding<T extends EvaluatedDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  public EvaluatedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRbEvaluatedStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluated_stars, "field 'mRbEvaluatedStars'", RatingBar.class);
    target.mTvEvaluatedContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluated_content, "field 'mTvEvaluatedContent'", TextView.class);
    // The cancel view is bound only for its click, not to a field, so it is kept here just so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_dialog_pay_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The labels are listed in order item1 to item4, which is the slot order that bindEvaluation
    // indexes from 0 to 3.
    target.mTvEvaluatedItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item1, "field 'mTvEvaluatedItems'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item2, "field 'mTvEvaluatedItems'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item3, "field 'mTvEvaluatedItems'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item4, "field 'mTvEvaluatedItems'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbEvaluatedStars = null;
    target.mTvEvaluatedContent = null;
    target.mTvEvaluatedItems = null;

    // Clearing the click listener releases the anonymous listener's hold on the target.
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
