/*
 * Connects RedeemCouponFragment's two view fields and its click handler to views in the inflated
 * layout. unbind reverses each of these links.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class RedeemCouponFragment_ViewBinding<T extends RedeemCouponFragment> implements Unbinder {
  protected T target;

  private View tvBtnNextView;

  public RedeemCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout without these views
    // fails at bind time instead of at first use.
    target.edtRedeemCode = Utils.findRequiredViewAsType(source, R.id.edt_redeem_code, "field 'edtRedeemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "field 'tvBtnNext' and method 'onViewClicked'");
    target.tvBtnNext = Utils.castView(view, R.id.tv_btn_next, "field 'tvBtnNext'", TextView.class);
    tvBtnNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtRedeemCode = null;
    target.tvBtnNext = null;

    // Removing the listener breaks the view's reference back to the fragment through the click
    // handler.
    tvBtnNextView.setOnClickListener(null);
    tvBtnNextView = null;

    this.target = null;
  }
}
