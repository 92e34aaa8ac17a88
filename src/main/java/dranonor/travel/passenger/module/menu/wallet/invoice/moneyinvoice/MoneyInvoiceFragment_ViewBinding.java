/*
 * Binds MoneyInvoiceFragment's views by id from the inflated layout and routes taps on the next
 * button to onViewClicked. unbind reverses this by nulling the fields and removing the listener.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class MoneyInvoiceFragment_ViewBinding<T extends MoneyInvoiceFragment> implements Unbinder {
  protected T target;

  private View viewTvBtnNext;

  public MoneyInvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.tvIsNeedPostage = Utils.findRequiredViewAsType(source, R.id.tv_is_need_postage, "field 'tvIsNeedPostage'", TextView.class);
    View view;
    // A missing id fails here with an exception that names the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "field 'tvBtnNext' and method 'onViewClicked'");
    target.tvBtnNext = Utils.castView(view, R.id.tv_btn_next, "field 'tvBtnNext'", TextView.class);
    viewTvBtnNext = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run again after the
    // first, so a quick double tap starts onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.editMoney = null;
    target.tvIsNeedPostage = null;
    target.tvBtnNext = null;

    viewTvBtnNext.setOnClickListener(null);
    viewTvBtnNext = null;

    this.target = null;
  }
}
