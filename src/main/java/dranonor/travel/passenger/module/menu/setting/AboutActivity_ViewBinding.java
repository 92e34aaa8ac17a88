/*
 * ButterKnife binding for AboutActivity: the constructor finds five required TextViews in source
 * and attaches a debounced listener to tv_phone that calls the no-argument onClick, and unbind
 * clears them all.
 */
package dranonor.travel.passenger.module.menu.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the phone listener; the other views need no reference here.
   */
  private View phoneView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    // Looked up as a plain View first so the same object can take both the cast field and the
    // listener.
    phoneView = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(phoneView, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    ((View) phoneView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because AboutActivity.onClick takes no parameter.
        target.onClick();
      }
    });
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.tvName = null;
    target.tvIntroduce = null;
    target.tvPhone = null;
    target.tvCopyright = null;

    phoneView.setOnClickListener(null);
    phoneView = null;

    this.target = null;
  }
}
