/*
 * Wires RemarkDialog's confirm button field and recycler view from the inflated root. It routes
 * clicks on the confirm and cancel buttons to onViewClicked, which acts by view id. Each lookup
 * throws if a required view is missing. unbind clears both fields, removes both listeners and
 * fails if called again.
 */
package dranonor.travel.passenger.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class RemarkDialog_ViewBinding<T extends RemarkDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  public RemarkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_confirm_button, "field 'tvRemarkConfirm' and method 'onViewClicked'");
    // The confirm button is both a field and a click source, so a single lookup is cast to
    // TextView.
    target.tvRemarkConfirm = Utils.castView(view, R.id.dialog_confirm_button, "field 'tvRemarkConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The cancel button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_button, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemarkConfirm = null;
    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
