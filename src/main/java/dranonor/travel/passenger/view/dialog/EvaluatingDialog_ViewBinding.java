/*
 * Wires EvaluatingDialog's annotated fields and its click handler to views under a given root, and
 * undoes that wiring on unbind. The constructor looks up each required view and throws if one is
 * missing or of the wrong type. It routes both the confirm and cancel buttons to the dialog's
 * single onClick, which tells them apart by id. The two button views are kept so unbind can detach
 * their listeners.
 */
package dranonor.travel.passenger.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.FlowLayout;

import dranonor.travel.passenger.R;

public class EvaluatingDialog_ViewBinding<T extends EvaluatingDialog> implements Unbinder {
  protected T target;

  private View confirmView;

  private View cancelView;

  public EvaluatingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRbEvaluatingPreStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluating_pre_stars, "field 'mRbEvaluatingPreStars'", RatingBar.class);
    target.mFlEvaluatingPre = Utils.findRequiredViewAsType(source, R.id.fl_evaluating_pre, "field 'mFlEvaluatingPre'", FrameLayout.class);
    target.mRbEvaluatingStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluating_stars, "field 'mRbEvaluatingStars'", RatingBar.class);
    target.mEtEvaluating = Utils.findRequiredViewAsType(source, R.id.et_evaluating, "field 'mEtEvaluating'", EditText.class);
    target.mRvEvaluating = Utils.findRequiredViewAsType(source, R.id.rv_evaluating, "field 'mRvEvaluating'", RelativeLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", FlowLayout.class);
    confirmView = Utils.findRequiredView(source, R.id.tv_evaluating_confirm, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.tv_dialog_pay_cancel, "method 'onClick'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbEvaluatingPreStars = null;
    target.mFlEvaluatingPre = null;
    target.mRbEvaluatingStars = null;
    target.mEtEvaluating = null;
    target.mRvEvaluating = null;
    target.tagFlowLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Cleared last, so a failure above leaves the binding still marked active.
    this.target = null;
  }
}
