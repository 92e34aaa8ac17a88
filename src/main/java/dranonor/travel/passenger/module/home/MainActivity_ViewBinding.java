/*
 * Binds MainActivity's seven layout views by id into its fields, and clears them again on unbind.
 * The constructor looks each view up under source. unbind nulls every field and the stored target,
 * so a second unbind throws.
 */
package dranonor.travel.passenger.module.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that message.
    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
    // viewBase is a plain View, so only its presence is checked, not its type.
    target.viewBase = Utils.findRequiredView(source, R.id.view_base, "field 'viewBase'");
    target.flHomeCarContainer = Utils.findRequiredViewAsType(source, R.id.fl_home_car_container, "field 'flHomeCarContainer'", FrameLayout.class);
    target.flControlsContainer = Utils.findRequiredViewAsType(source, R.id.fl_controls_container, "field 'flControlsContainer'", FrameLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.flMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_menu_container, "field 'flMenuContainer'", FrameLayout.class);
    target.mDlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'mDlMain'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flMapContainer = null;
    target.viewBase = null;
    target.flHomeCarContainer = null;
    target.flControlsContainer = null;
    target.llLoadingView = null;
    target.flMenuContainer = null;
    target.mDlMain = null;

    this.target = null;
  }
}
