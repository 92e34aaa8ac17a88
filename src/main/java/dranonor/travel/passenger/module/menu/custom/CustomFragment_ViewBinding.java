/*
 * Binds CustomFragment's views. It finds the RecyclerView and the call and feedback rows in the
 * inflated source, throwing if any is missing, and routes clicks on both rows to target.onClick
 * through debouncing listeners. unbind removes the listeners and clears the fields, and may run
 * once; a second call throws IllegalStateException.
 */
package dranonor.travel.passenger.module.menu.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class CustomFragment_ViewBinding<T extends CustomFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; feedbackButton has the same role.
   */
  private View callButton;

  private View feedbackButton;

  public CustomFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    callButton = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one on
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;

    callButton.setOnClickListener(null);
    callButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;

    this.target = null;
  }
}
