/*
 * Looks up the driver bubble's four views by id in the source view and assigns them to the target
 * holder's fields. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package dranonor.travel.passenger.module.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class MapFragment$DriverBubbleHolder_ViewBinding<T extends MapFragment.DriverBubbleHolder> implements Unbinder {
  protected T target;

  public MapFragment$DriverBubbleHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class. The quoted field name
    // is used in that error message.
    target.tvWaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'tvWaitingTime'", TextView.class);
    target.tvBubbleInfo = Utils.findRequiredViewAsType(source, R.id.tv_bubble_info, "field 'tvBubbleInfo'", TextView.class);
    target.tvBubbleMoney = Utils.findRequiredViewAsType(source, R.id.tv_bubble_money, "field 'tvBubbleMoney'", TextView.class);
    target.llBubbleMoney = Utils.findRequiredViewAsType(source, R.id.ll_bubble_money, "field 'llBubbleMoney'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWaitingTime = null;
    target.tvBubbleInfo = null;
    target.tvBubbleMoney = null;
    target.llBubbleMoney = null;

    this.target = null;
  }
}
