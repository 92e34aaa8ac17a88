/*
 * Connects CancelFragment's views and clicks to its layout. The constructor looks up the three
 * display views and wires the cancel, submit and rules buttons to onClick, and unbind reverses
 * every assignment. The button views are kept in fields only so that unbind can detach their
 * listeners.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class CancelFragment_ViewBinding<T extends CancelFragment> implements Unbinder {
  protected T target;
  private View viewcancelButton;
  private View viewsubmitButton;
  private View viewrulesButton;

  public CancelFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view = null;
    // The required lookups throw when the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.imgDelay = Utils.findRequiredViewAsType(source, R.id.img_delay, "field 'imgDelay'", ImageView.class);
      target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
      target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "method 'onClick'");
      // A debouncing listener is used so that a quick double tap does not call onClick twice.
      viewcancelButton = view; view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onClick'");
    viewsubmitButton = view; view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_rules, "method 'onClick'");
    viewrulesButton = view; view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgDelay = null;
    target.tvMoney = null;
    target.tvDesc = null;
      // Listeners are removed before the references are dropped, so the button views stop pointing
      // back at the fragment.
      viewcancelButton.setOnClickListener(null); viewcancelButton = null;
    viewsubmitButton.setOnClickListener(null); viewsubmitButton = null;
    viewrulesButton.setOnClickListener(null); viewrulesButton = null;

    this.target = null;
  }
}
