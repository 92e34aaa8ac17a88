/*
 * Binds the fragment's recyclerView and llEmpty fields from the inflated layout and clears them on
 * unbind.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dranonor.travel.passenger.R;

public class TicketRecordFragment_ViewBinding<T extends TicketRecordFragment> implements Unbinder {
  protected T target;

  public TicketRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails at bind time if either id is missing or holds a view of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llEmpty = null;

    this.target = null;
  }
}
