/*
 * Binds refreshView and llEmpty of a BalanceDetailFragment to the views refresh_view and ll_empty
 * under a given root, and clears them again on unbind.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.view.refreshview.ExRefreshView;

public class BalanceDetailFragment_ViewBinding<T extends BalanceDetailFragment> implements Unbinder {
  protected T target;

  public BalanceDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout change
    // fails here.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.llEmpty = null;

    this.target = null;
  }
}
