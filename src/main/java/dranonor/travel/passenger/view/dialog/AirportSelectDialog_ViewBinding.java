/*
 * Wires AirportSelectDialog's views in the ButterKnife way. It finds the cancel and confirm
 * TextViews and the list by id, casts each one to its expected type, and routes both clicks
 * through debouncing listeners to onViewClicked. The two clickable views are kept so that unbind
 * can detach their listeners. unbind nulls the target's fields, clears the stored views and the
 * target, and a second call throws IllegalStateException.
 */
package dranonor.travel.passenger.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class AirportSelectDialog_ViewBinding<T extends AirportSelectDialog> implements Unbinder {
  protected T target;

  private View cancelView;
  private View confirmView;

  public AirportSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_remark_cancel, "field 'tvRemarkCancel' and method 'onViewClicked'");
    target.tvRemarkCancel = Utils.castView(view, R.id.tv_remark_cancel, "field 'tvRemarkCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession before
    // forwarding to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark_confirm, "field 'tvRemarkConfirm' and method 'onViewClicked'");
    target.tvRemarkConfirm = Utils.castView(view, R.id.tv_remark_confirm, "field 'tvRemarkConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemarkCancel = null;
    target.tvRemarkConfirm = null;
    target.recyclerView = null;

    // Detaching the listeners drops their references to the target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
