/*
 * Binds CouponFragment's views from the inflated layout and routes clicks on the redeem entry to
 * onClick, and unbind reverses every step. findRequiredView throws if an id is missing from the
 * layout, so the layout must contain all four ids.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  private View redeemCouponView;

  public CouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    redeemCouponView = Utils.findRequiredView(source, R.id.ll_redeem_coupon, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // again, so a fast double tap calls onClick only once.
    redeemCouponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRefreshView = null;
    target.llEmpty = null;
    target.headView = null;

    redeemCouponView.setOnClickListener(null);
    redeemCouponView = null;

    this.target = null;
  }
}
