/*
 * Wires a SpecialDetailHolder to its layout. The constructor looks up each required view in source
 * and stores eight of them in the holder's fields. It attaches a debounced listener to seven
 * clickable views, and each listener forwards to onEvent, which picks the action by view id. Each
 * clickable view is also kept in a private field so unbind can remove its listener. unbind clears
 * the holder's fields, detaches every listener and drops the target, after which the binding
 * cannot be used again.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SpecialDetailHolder_ViewBinding<T extends SpecialDetailHolder> implements Unbinder {
  protected T target;

  /**
   * These references are held only so unbind can set each listener back to null.
   */
  private View cancelOrderView;
  private View driverDetailView;
  private View locateView;
  private View driverInfoCallView;
  private View safeCenterView;
  private View shareOrderView;
  private View callPoliceView;

  public SpecialDetailHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without any of these ids fails here.
    target.mTvDriverInfoName = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_name, "field 'mTvDriverInfoName'", TextView.class);
    target.mTvDriverInfoCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_number, "field 'mTvDriverInfoCarNumber'", TextView.class);
    target.mTvDriverInfoCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_brand, "field 'mTvDriverInfoCarBrand'", TextView.class);
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_stutus_title, "field 'mTvOrderTitle'", TextView.class);
    View view;
    // The cancel view serves both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onEvent'");
    target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.rl_driver_detail, "field 'rl_driver_detail' and method 'onEvent'");
    target.rl_driver_detail = Utils.castView(view, R.id.rl_driver_detail, "field 'rl_driver_detail'", RelativeLayout.class);
    driverDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    // From here on, views are bound for clicks only. The holder gets no field for them, so these
    // private references are the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.iv_detail_locate, "method 'onEvent'");
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_info_call, "method 'onEvent'");
    driverInfoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onEvent'");
    safeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_order, "method 'onEvent'");
    shareOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_police, "method 'onEvent'");
    callPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDriverInfoName = null;
    target.mTvDriverInfoCarNumber = null;
    target.mTvDriverInfoCarBrand = null;
    target.mTvOrderTitle = null;
    target.mTvCancelOrder = null;
    target.mViewFlipper = null;
    target.rl_driver_detail = null;
    target.img_avatar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the holder reachable.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    driverDetailView.setOnClickListener(null);
    driverDetailView = null;
    locateView.setOnClickListener(null);
    locateView = null;
    driverInfoCallView.setOnClickListener(null);
    driverInfoCallView = null;
    safeCenterView.setOnClickListener(null);
    safeCenterView = null;
    shareOrderView.setOnClickListener(null);
    shareOrderView = null;
    callPoliceView.setOnClickListener(null);
    callPoliceView = null;

    // Clearing target last is what arms the already-cleared check above.
    this.target = null;
  }
}
