/*
 * Binds WalletFragment's title bar, balance text and recharge view from the inflated layout, and
 * routes recharge clicks to onViewClicked with the clicked view, which then switches on its id.
 * unbind nulls the three fields, removes the listener and throws if called twice.
 */
package dranonor.travel.passenger.module.menu.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  protected T target;

  private View rechargeView;

  public WalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar =
        Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", HeadView.class);
    target.tvBalance =
        Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // tv_recharge is looked up once and used both for the field, after castView checks that it is
    // a TextView, and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvBalance = null;
    target.tvRecharge = null;

    // The listener is removed through the saved view, because tvRecharge on the target has just
    // been set to null.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
