/*
 * Binds TaxAlertDialog's three text views and confirm button from its layout and sends clicks on
 * both the confirm and close buttons to the dialog's onViewClick(View), which tells them apart by
 * id. ButterKnife.bind locates this class by the target's class name. unbind() clears the fields,
 * detaches both listeners and can run only once.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class TaxAlertDialog_ViewBinding<T extends TaxAlertDialog> implements Unbinder {
  protected T target;

  private View viewBtnConfirm;

  private View viewBtnClose;

  public TaxAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvTaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_tax_amount, "field 'tvTaxAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // btn_close has no field in the dialog, so only its click is bound, and unbind() can only
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompanyName = null;
    target.tvTax = null;
    target.tvTaxAmount = null;
    target.btnConfirm = null;

    // Both buttons are kept in private fields so their listeners, which capture the dialog, can be
    // removed here.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;

    this.target = null;
  }
}
