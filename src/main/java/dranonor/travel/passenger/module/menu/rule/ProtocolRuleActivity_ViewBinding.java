/*
 * Connects the four rule rows of a ProtocolRuleActivity layout to its onViewClicked handler and
 * removes those links again. The constructor looks up each row by id in the source view and
 * installs a DebouncingOnClickListener that forwards the clicked view. unbind clears every
 * listener and reference and may run only once.
 */
package dranonor.travel.passenger.module.menu.rule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class ProtocolRuleActivity_ViewBinding<T extends ProtocolRuleActivity> implements Unbinder {
  /**
   * Activity receiving the clicks; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View userProtocolView;
  private View concealProtocolView;
  private View priceRuleView;
  private View cancelRuleView;

  public ProtocolRuleActivity_ViewBinding( final T target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from the layout, and the description names the
    // method that needed it.
    userProtocolView = Utils.findRequiredView(source, R.id.ll_user_protocol, "method 'onViewClicked'");
    userProtocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    concealProtocolView = Utils.findRequiredView(source, R.id.ll_conceal_protocol, "method 'onViewClicked'");
    concealProtocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    priceRuleView = Utils.findRequiredView(source, R.id.ll_price_rule, "method 'onViewClicked'");
    priceRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    cancelRuleView = Utils.findRequiredView(source, R.id.ll_cancel_rule, "method 'onViewClicked'");
    cancelRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here instead of dereferencing the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    concealProtocolView.setOnClickListener(null);
    concealProtocolView = null;
    priceRuleView.setOnClickListener(null);
    priceRuleView = null;
    cancelRuleView.setOnClickListener(null);
    cancelRuleView = null;

    this.target = null;
  }
}
