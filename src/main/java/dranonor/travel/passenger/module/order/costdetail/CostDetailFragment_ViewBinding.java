/*
 * Binds the fragment's four view fields from the inflated layout and routes taps on the pricing
 * button to the fragment's onClick; unbind reverses this.
 */
package dranonor.travel.passenger.module.order.costdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class CostDetailFragment_ViewBinding<T extends CostDetailFragment> implements Unbinder {
  protected T target;

  private View viewGotoPrice;

  public CostDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, naming the
    // quoted field in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_price, "field 'tvGotoPrice' and method 'onClick'");
    target.tvGotoPrice = Utils.castView(view, R.id.tv_goto_price, "field 'tvGotoPrice'", TextView.class);
    viewGotoPrice = view;
    // The debouncing listener drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFaveType = Utils.findRequiredViewAsType(source, R.id.tvFaveType, "field 'tvFaveType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target. The listener is removed so the
    // old view no longer calls back into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.refreshView = null;
    target.tvGotoPrice = null;
    target.tvFaveType = null;

    viewGotoPrice.setOnClickListener(null);
    viewGotoPrice = null;

    this.target = null;
  }
}
