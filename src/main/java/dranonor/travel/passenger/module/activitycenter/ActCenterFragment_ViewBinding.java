/*
 * Binds the fragment's refresh view and empty layout from its root view and clears both fields
 * again on unbind.
 */
package dranonor.travel.passenger.module.activitycenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.view.refreshview.ExRefreshView;

public class ActCenterFragment_ViewBinding<T extends ActCenterFragment> implements Unbinder {
  protected T target;

  public ActCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or if the view has a different type.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.llEmpty = null;

    this.target = null;
  }
}
