/*
 * Connects NowVersionActivity to its inflated layout by assigning tvNameVersion and routing clicks
 * on tv_update to onClick through ButterKnife's DebouncingOnClickListener. unbind reverses both
 * steps and clears the target.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class NowVersionActivity_ViewBinding<T extends NowVersionActivity> implements Unbinder {
  protected T target;

  private View updateView;

  public NowVersionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNameVersion =
        Utils.findRequiredViewAsType(source, R.id.tv_name_version, "field 'tvNameVersion'",
            TextView.class);
    // findRequiredView throws if the layout lacks tv_update, and the error text names the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameVersion = null;

    updateView.setOnClickListener(null);
    updateView = null;
  }
}
