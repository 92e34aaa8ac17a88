/*
 * Binds SelectRouteFragment's date label, date row, next-day label and route list by id, and
 * construction fails if a required view is missing or of the wrong type. The date row, the
 * next-day view and the previous-day view each get a debouncing click listener that forwards to
 * onViewClicked, which switches on the view id. unbind() nulls the fragment's fields, removes the
 * three listeners and clears its own target, so a second call throws IllegalStateException.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import dranonor.travel.passenger.R;

public class SelectRouteFragment_ViewBinding<T extends SelectRouteFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. tv_pre_day has no
   * fragment field, so preDayView is the only reference to it.
   */
  private View selectDateView;
  private View nextDayView;

  private View preDayView;

  public SelectRouteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSelectDate = Utils
        .findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'",
            TextView.class);
    View view;
    view = Utils
        .findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method " +
            "'onViewClicked'");
    target.llSelectDate = Utils.castView(view, R.id.ll_select_date, "field 'llSelectDate'",
        LinearLayout.class);
    selectDateView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so one
    // tap cannot reload routes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.tv_next_day, "field 'tvNextDay' and method 'onViewClicked'");
    target.tvNextDay = Utils.castView(view, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            XRecyclerView.class);
    // Only the click method is bound for tv_pre_day, which is why the error message names no
    // field.
    view = Utils
        .findRequiredView(source, R.id.tv_pre_day, "method 'onViewClicked'");
    preDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvSelectDate = null;
    target.llSelectDate = null;
    target.tvNextDay = null;
    target.recyclerView = null;

    // Removing the listeners matters because each anonymous listener holds target and would
    // otherwise keep the fragment reachable through its views.
    selectDateView.setOnClickListener(null);
    selectDateView = null;

    nextDayView.setOnClickListener(null);
    nextDayView = null;

    preDayView.setOnClickListener(null);
    preDayView = null;

    this.target = null;
  }
}
