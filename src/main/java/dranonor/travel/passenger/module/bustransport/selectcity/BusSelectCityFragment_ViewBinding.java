/*
 * Binds the fragment's recyclerView and headView fields by id, and construction fails if either
 * view is missing or of another type. unbind() nulls both fields and then its own target
 * reference, so it can succeed only once: a second call throws IllegalStateException.
 */
package dranonor.travel.passenger.module.bustransport.selectcity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class BusSelectCityFragment_ViewBinding<T extends BusSelectCityFragment>
    implements Unbinder {

  protected T target;

  public BusSelectCityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
    target.headView = Utils
        .findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.recyclerView = null;
    target.headView = null;

    this.target = null;
  }
}
