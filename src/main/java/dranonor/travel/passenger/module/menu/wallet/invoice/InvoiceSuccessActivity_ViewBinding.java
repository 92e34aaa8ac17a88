/*
 * Attaches the activity's onClick to the history and home buttons through debounced listeners and
 * detaches them on unbind. A missing button id makes the constructor throw.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class InvoiceSuccessActivity_ViewBinding<T extends InvoiceSuccessActivity> implements Unbinder {
  protected T target;

  private View historyButtonView;

  private View homeButtonView;

  public InvoiceSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only click handling is bound; there are no view fields, so no casts are needed.
    view = Utils.findRequiredView(source, R.id.btn_invoice_history, "method 'onClick'");
    historyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invoice_to_home, "method 'onClick'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;

    this.target = null;
  }
}
