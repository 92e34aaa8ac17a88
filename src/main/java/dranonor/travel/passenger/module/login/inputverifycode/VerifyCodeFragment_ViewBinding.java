/*
 * Connects a VerifyCodeFragment to its layout. The constructor looks up the four views by id,
 * stores them in the fragment's fields, and routes clicks on the back icon and time label to
 * onClick; unbind reverses all of it.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.codeinput.VerifyEditText;

public class VerifyCodeFragment_ViewBinding<T extends VerifyCodeFragment> implements Unbinder {
  protected T target;

  private View viewIvTopLeft;

  private View viewTvTime;

  public VerifyCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so the fragment's layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft' and method 'onClick'");
    target.mIvTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
    viewIvTopLeft = view;
    // The debouncing listener lets one click through and ignores further clicks until its reset
    // runs on the main thread, on top of the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.verify_new, "field 'verifyEditText'", VerifyEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTopLeft = null;
    target.mTvTime = null;
    target.mTvPhone = null;
    target.verifyEditText = null;

    // Listeners are removed from the saved views so the views no longer reference the fragment
    // after unbinding.
    viewIvTopLeft.setOnClickListener(null);
    viewIvTopLeft = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;

    this.target = null;
  }
}
