/*
 * Fills EvaluateNewDialog's six view fields by id. Clicks on the close icon and the submit row go
 * through debouncing listeners to the dialog's onClick, which also records them for analytics. The
 * two clickable views are held so that unbind can clear their listeners. unbind then nulls every
 * field and the target, and a repeated call throws IllegalStateException.
 */
package dranonor.travel.passenger.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class EvaluateNewDialog_ViewBinding<T extends EvaluateNewDialog> implements Unbinder {
  protected T target;

  private View deleteView;
  private View submitView;

  public EvaluateNewDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates the view and casts it, failing with the quoted field
    // name if either step fails.
    target.iv_eva_status = Utils.findRequiredViewAsType(source, R.id.iv_eva_status, "field 'iv_eva_status'", ImageView.class);
    // The close icon is both a field and a click source, so it is found first and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_eva_del, "field 'iv_eva_del' and method 'onClick'");
    target.iv_eva_del = Utils.castView(view, R.id.iv_eva_del, "field 'iv_eva_del'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_eva_status = Utils.findRequiredViewAsType(source, R.id.tv_eva_status, "field 'tv_eva_status'", TextView.class);
    target.rcv_driver_eva_list = Utils.findRequiredViewAsType(source, R.id.rcv_driver_eva_list, "field 'rcv_driver_eva_list'", RecyclerView.class);
    // The submit row is the view whose enabled state the dialog toggles, and its clicks reach the
    // submit branch of onClick.
    view = Utils.findRequiredView(source, R.id.ll_eva_bt, "field 'll_eva_bt' and method 'onClick'");
    target.ll_eva_bt = Utils.castView(view, R.id.ll_eva_bt, "field 'll_eva_bt'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_eva_bt = Utils.findRequiredViewAsType(source, R.id.tv_eva_bt, "field 'tv_eva_bt'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard rejects a second unbind, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_eva_status = null;
    target.iv_eva_del = null;
    target.tv_eva_status = null;
    target.rcv_driver_eva_list = null;
    target.ll_eva_bt = null;
    target.tv_eva_bt = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the dialog.
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
