/*
 * Connects ChangePassengerDialog to its layout. The constructor looks up the four view fields by
 * id and casts them, then attaches debounced click listeners to the submit, close and
 * select-contact views, each calling onViewClick. unbind reverses this by nulling the fields and
 * listeners, and it can run only once.
 */
package dranonor.travel.passenger.module.home.passenger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class ChangePassengerDialog_ViewBinding<T extends ChangePassengerDialog> implements Unbinder {
  protected T target;

  private View viewSubmit;

  private View viewClose;

  private View viewSelectContact;

  public ChangePassengerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing from the layout or has the wrong type;
    // the quoted text names the field in that error.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassenger = Utils.findRequiredViewAsType(source, R.id.et_passenger, "field 'etPassenger'", EditText.class);
    target.rcvPassengers = Utils.findRequiredViewAsType(source, R.id.rcv_passengers, "field 'rcvPassengers'", RecyclerView.class);
    // tv_submit is both a bound field and a click target, so one lookup serves both and the view
    // is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_contact, "method 'onViewClick'");
    viewSelectContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.etPassenger = null;
    target.rcvPassengers = null;
    target.tvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSelectContact.setOnClickListener(null);
    viewSelectContact = null;

    this.target = null;
  }
}
