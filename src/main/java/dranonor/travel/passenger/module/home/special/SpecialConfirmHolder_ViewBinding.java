/*
 * Binds the confirmation panel's views into SpecialConfirmHolder by resource id and routes clicks
 * on six of them to its onClick(View). Each clickable view is kept in a private field so unbind
 * can detach its listener. unbind then clears the holder's view fields and the target, after which
 * a second unbind throws.
 */
package dranonor.travel.passenger.module.home.special;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;

import dranonor.travel.passenger.R;

public class SpecialConfirmHolder_ViewBinding<T extends SpecialConfirmHolder> implements Unbinder {
  /**
   * The bound holder; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the following view fields exist only so unbind can remove each click listener.
   */
  private View viewConfirmLocate;

  private View viewRecharge;

  private View viewCost;

  private View viewCoupons;

  private View viewSafeCenter;

  private View viewCallTaxi;

  public SpecialConfirmHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when source has no view with that id;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi' and method 'onClick'");
    target.mTvCallTaxi = Utils.castView(view, R.id.tv_confirm_call_taxi, "field 'mTvCallTaxi'", TextView.class);
    viewCallTaxi = view;
    // Each listener is a DebouncingOnClickListener that filters rapid repeat clicks before
    // forwarding to the one onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mStlTaxiConfirmBookingTab = Utils.findRequiredViewAsType(source, R.id.stl_taxi_confirm_booking_tab, "field 'mStlTaxiConfirmBookingTab'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_locate, "field 'mIvConfirmLocate' and method 'onClick'");
    target.mIvConfirmLocate = Utils.castView(view, R.id.iv_confirm_locate, "field 'mIvConfirmLocate'", ImageView.class);
    viewConfirmLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
    target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    viewCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "field 'mTvCoupons' and method 'onClick'");
    target.mTvCoupons = Utils.castView(view, R.id.tv_coupons, "field 'mTvCoupons'", TextView.class);
    viewCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRechargeTip' and method 'onClick'");
    target.mTvRechargeTip = Utils.castView(view, R.id.tv_recharge, "field 'mTvRechargeTip'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The safe-center row has no field in the holder; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
    viewSafeCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCallTaxi = null;
    target.mStlTaxiConfirmBookingTab = null;
    target.mIvConfirmLocate = null;
    target.mTvCost = null;
    target.mTvCoupons = null;
    target.mTvRechargeTip = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    viewCallTaxi.setOnClickListener(null);
    viewCallTaxi = null;
    viewConfirmLocate.setOnClickListener(null);
    viewConfirmLocate = null;
    viewCost.setOnClickListener(null);
    viewCost = null;
    viewCoupons.setOnClickListener(null);
    viewCoupons = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewSafeCenter.setOnClickListener(null);
    viewSafeCenter = null;

    this.target = null;
  }
}
