/*
 * ButterKnife binding for OneBtnAlarmActivity: the constructor looks up the three required
 * TextViews in source and routes debounced clicks on tv_call_police to onViewClicked, while unbind
 * clears those fields and the listener.
 */
package dranonor.travel.passenger.module.menu.safety.onebtnalarm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class OneBtnAlarmActivity_ViewBinding<T extends OneBtnAlarmActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View callPoliceView;

  public OneBtnAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    // findRequiredView throws when the layout lacks the id; the description string only feeds that
    // error message.
    callPoliceView = Utils.findRequiredView(source, R.id.tv_call_police, "field 'tvCallPolice' and method 'onViewClicked'");
    target.tvCallPolice = Utils.castView(callPoliceView, R.id.tv_call_police, "field 'tvCallPolice'", TextView.class);
    ((View) callPoliceView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmergencyContact = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact, "field 'tvEmergencyContact'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyLocation = null;
    target.tvCallPolice = null;
    target.tvEmergencyContact = null;

    callPoliceView.setOnClickListener(null);
    callPoliceView = null;

    this.target = null;
  }
}
