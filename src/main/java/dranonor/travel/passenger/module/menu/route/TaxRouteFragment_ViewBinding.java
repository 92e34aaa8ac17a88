/*
 * Binds TaxRouteFragment's three view fields by id and clears them on unbind. Each lookup throws
 * IllegalStateException when the view is missing or of another type.
 */
package dranonor.travel.passenger.module.menu.route;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;

public class TaxRouteFragment_ViewBinding<T extends TaxRouteFragment> implements Unbinder {
  protected T target;

  /**
   * All three fields are set in the constructor, as soon as the binding is created.
   */
  public TaxRouteFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to the old view hierarchy.
    target.refreshView = null;
    target.llEmpty = null;
    target.headView = null;

    this.target = null;
  }
}
