/*
 * Binds a SafetyActivity's views by id and routes clicks on four rows to onViewClicked. The
 * constructor assigns llEmergencyContact, llAlarm and tvContactSetTag on the target. It keeps the
 * four clickable views in its own fields and gives each a DebouncingOnClickListener that forwards
 * the clicked view. unbind nulls the target's bound fields, removes every listener and clears the
 * target, so a second call throws.
 */
package dranonor.travel.passenger.module.menu.safety;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SafetyActivity_ViewBinding<T extends SafetyActivity> implements Unbinder {
  protected T target;

  private View emergencyContactView;
  private View alarmView;
  private View routeShareView;
  private View routePoliceView;

  public SafetyActivity_ViewBinding( final T target, View source) {
    this.target = target;

    // One local is reused for each lookup; the clickable views are also saved in fields so unbind
    // can reach them.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_emergency_contact, "field 'llEmergencyContact' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and fails with the field name if the
    // layout uses another type.
    target.llEmergencyContact = Utils.castView(view, R.id.ll_emergency_contact, "field 'llEmergencyContact'", LinearLayout.class);
    emergencyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'onViewClicked'");
    target.llAlarm = Utils.castView(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a field binding with no click listener, so it is not kept for listener removal in
    // unbind.
    target.tvContactSetTag = Utils.findRequiredViewAsType(source, R.id.tv_contact_set_tag, "field 'tvContactSetTag'", TextView.class);
    // The share and police rows have no field on the target; they are held here only so their
    // listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.ll_route_share, "method 'onViewClicked'");
    routeShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route_police, "method 'onViewClicked'");
    routePoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the check, so the field clearing below uses that
    // snapshot.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch these views, for example in showEmergencyContacts.
    target.llEmergencyContact = null;
    target.llAlarm = null;
    target.tvContactSetTag = null;

    emergencyContactView.setOnClickListener(null);
    emergencyContactView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    routeShareView.setOnClickListener(null);
    routeShareView = null;
    routePoliceView.setOnClickListener(null);
    routePoliceView = null;

    this.target = null;
  }
}
