/*
 * Connects LaunchActivity's two views to its fields and click handler. The constructor looks up
 * iv_ad and tv_jump in the source view, stores them as mLaunchBg and mBtJump, and routes clicks on
 * both to onViewClicked. unbind() undoes all of this, and only once.
 */
package dranonor.travel.passenger.module.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  protected T target;

  private View launchBgView;

  private View jumpView;

  public LaunchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View launchBgView;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view is not the expected widget type; the text names the field for that error.
    launchBgView = Utils.findRequiredView(source, R.id.iv_ad, "field 'mLaunchBg' and method 'onViewClicked'");
    target.mLaunchBg = Utils.castView(launchBgView, R.id.iv_ad, "field 'mLaunchBg'", ImageView.class);
    this.launchBgView = launchBgView;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // call onViewClicked twice.
    launchBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View jumpView;
    jumpView = Utils.findRequiredView(source, R.id.tv_jump, "field 'mBtJump' and method 'onViewClicked'");
    target.mBtJump = Utils.castView(jumpView, R.id.tv_jump, "field 'mBtJump'", TextView.class);
    this.jumpView = jumpView;
    jumpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLaunchBg = null;
    target.mBtJump = null;

    // Removing the listeners drops their references to the target.
    launchBgView.setOnClickListener(null);
    launchBgView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;

    this.target = null;
  }
}
