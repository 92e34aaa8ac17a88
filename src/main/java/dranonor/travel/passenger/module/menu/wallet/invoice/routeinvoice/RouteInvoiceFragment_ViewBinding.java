/*
 * Looks up the fragment's view fields in an inflated layout and routes tv_next clicks to
 * onViewClick; unbind undoes both. Each required lookup throws if the id is absent or the view has
 * the wrong type, and names the field in the message. The tv_next view is kept separately so
 * unbind can still detach its listener after the field is cleared.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;

public class RouteInvoiceFragment_ViewBinding<T extends RouteInvoiceFragment> implements Unbinder {
  protected T target;

  private View tvNextView;

  public RouteInvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", ExRefreshView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps cannot open the
    // invoice-info screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", RelativeLayout.class);
    target.llChoiceAll = Utils.findRequiredViewAsType(source, R.id.ll_choice_all, "field 'llChoiceAll'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.llEmpty = null;
    target.cbSelectAll = null;
    target.tvNext = null;
    target.llCount = null;
    target.llChoiceAll = null;
    target.headView = null;
    target.mTvTitle = null;

    // Removing the listener drops the reference the anonymous listener holds to the fragment.
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
