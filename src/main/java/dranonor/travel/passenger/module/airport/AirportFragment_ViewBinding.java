/*
 * Connects AirportFragment's view fields to the inflated layout by resource id and routes clicks
 * on eleven of those views to the fragment's single onViewClicked handler. The constructor looks
 * up every view, casting where the field needs a specific type, and keeps each clickable view in a
 * private field. unbind later clears the fragment's fields and detaches those listeners. The
 * binding can be unbound once only; after that, the fragment's view fields are null.
 */
package dranonor.travel.passenger.module.airport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class AirportFragment_ViewBinding<T extends AirportFragment> implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses null here to detect a second
   * call.
   */
  protected T target;

  /**
   * The click-bearing views are kept apart from the fragment's fields, so unbind can still remove
   * their listeners after nulling those fields.
   */
  private View imgHeadLeftView;

  private View llAirportPickupView;

  private View llAirportDropOffView;

  private View tvTimeView;

  private View tvOriginAddressView;

  private View tvDestAddressView;

  private View tvMoreCarView;

  private View tvCouponsView;

  private View tvRechargeView;

  private View fareLlView;

  private View tvSaveOrderView;

  /**
   * source is the root view searched for each id. A missing id makes findRequiredView throw with
   * the field named in its message, so a layout lacking any of these ids fails at binding time
   * rather than on first use.
   */
  public AirportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
    // headLine is stored as a plain View, so no cast or type check happens for it.
    target.headLine = view;
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'imgHeadLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and, on a mismatch, throws with the field
    // description instead of failing later with a bare cast error.
    target.imgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'imgHeadLeft'", ImageView.class);
    imgHeadLeftView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a double tap reaches onViewClicked once. The listener captures the constructor's final
    // target parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this handler, which receives the clicked view, so any per-view
        // behaviour has to branch on v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_airport_pickup, "field 'llAirportPickup' and method 'onViewClicked'");
    target.llAirportPickup = Utils.castView(view, R.id.ll_airport_pickup, "field 'llAirportPickup'", LinearLayout.class);
    llAirportPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_airport_drop_off, "field 'llAirportDropOff' and method 'onViewClicked'");
    target.llAirportDropOff = Utils.castView(view, R.id.ll_airport_drop_off, "field 'llAirportDropOff'", LinearLayout.class);
    llAirportDropOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_origin_address, "field 'tvOriginAddress' and method 'onViewClicked'");
    target.tvOriginAddress = Utils.castView(view, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    tvOriginAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dest_address, "field 'tvDestAddress' and method 'onViewClicked'");
    target.tvDestAddress = Utils.castView(view, R.id.tv_dest_address, "field 'tvDestAddress'", TextView.class);
    tvDestAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView has no click binding; findRequiredViewAsType does the lookup and the cast
    // in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_car, "field 'tvMoreCar' and method 'onViewClicked'");
    target.tvMoreCar = Utils.castView(view, R.id.tv_more_car, "field 'tvMoreCar'", TextView.class);
    tvMoreCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgCarType, tvCarType and tvCost are display-only: they get fields but no listener, and so
    // no private copy.
    target.imgCarType = Utils.findRequiredViewAsType(source, R.id.img_car_type, "field 'imgCarType'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupons, "field 'tvCoupons' and method 'onViewClicked'");
    target.tvCoupons = Utils.castView(view, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    tvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fare_ll, "field 'fareLl' and method 'onViewClicked'");
    // fareLl is a LinearLayout container that takes clicks as a whole, like the two airport
    // containers above.
    target.fareLl = Utils.castView(view, R.id.fare_ll, "field 'fareLl'", LinearLayout.class);
    fareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_order, "field 'tvSaveOrder' and method 'onViewClicked'");
    target.tvSaveOrder = Utils.castView(view, R.id.tv_save_order, "field 'tvSaveOrder'", TextView.class);
    tvSaveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four text views are display-only and are bound without listeners.
    target.tvAirportPickup = Utils.findRequiredViewAsType(source, R.id.tv_airport_pickup, "field 'tvAirportPickup'", TextView.class);
    target.tvLinePickup = Utils.findRequiredViewAsType(source, R.id.tv_line_pickup, "field 'tvLinePickup'", TextView.class);
    target.tvAirportDropOff = Utils.findRequiredViewAsType(source, R.id.tv_airport_drop_off, "field 'tvAirportDropOff'", TextView.class);
    target.tvLineDropoff = Utils.findRequiredViewAsType(source, R.id.tv_line_dropoff, "field 'tvLineDropoff'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null at its end.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fragment's fields releases its references to the view hierarchy; any later use
    // of them sees null.
    target.headLine = null;
    target.imgHeadLeft = null;
    target.llAirportPickup = null;
    target.llAirportDropOff = null;
    target.tvTime = null;
    target.tvOriginAddress = null;
    target.tvDestAddress = null;
    target.recyclerView = null;
    target.tvMoreCar = null;
    target.imgCarType = null;
    target.tvCarType = null;
    target.tvCost = null;
    target.tvCoupons = null;
    target.tvRecharge = null;
    target.fareLl = null;
    target.tvSaveOrder = null;
    target.tvAirportPickup = null;
    target.tvLinePickup = null;
    target.tvAirportDropOff = null;
    target.tvLineDropoff = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; the private reference is dropped afterwards.
    imgHeadLeftView.setOnClickListener(null);
    imgHeadLeftView = null;
    llAirportPickupView.setOnClickListener(null);
    llAirportPickupView = null;
    llAirportDropOffView.setOnClickListener(null);
    llAirportDropOffView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvOriginAddressView.setOnClickListener(null);
    tvOriginAddressView = null;
    tvDestAddressView.setOnClickListener(null);
    tvDestAddressView = null;
    tvMoreCarView.setOnClickListener(null);
    tvMoreCarView = null;
    tvCouponsView.setOnClickListener(null);
    tvCouponsView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    fareLlView.setOnClickListener(null);
    fareLlView = null;
    tvSaveOrderView.setOnClickListener(null);
    tvSaveOrderView = null;

    // This is cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
