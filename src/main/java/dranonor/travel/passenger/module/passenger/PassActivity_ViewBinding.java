/*
 * Connects PassActivity's view fields to the inflated layout and routes clicks on the add button
 * and on ll_contract to onClick through debouncing listeners. Each lookup throws if the view is
 * missing or of another type, naming the field in the message. unbind reverses this by clearing
 * every bound field and both listeners, and a second call throws IllegalStateException.
 */
package dranonor.travel.passenger.module.passenger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class PassActivity_ViewBinding<T extends PassActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners; llContractView has no field in the activity and is
   * held only here.
   */
  private View btnAddContactView;

  private View llContractView;

  public PassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPassenger = Utils.findRequiredViewAsType(source, R.id.et_passenger, "field 'etPassenger'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.rvPass = Utils.findRequiredViewAsType(source, R.id.rv_pass, "field 'rvPass'", RecyclerView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    // btn_add_contact is looked up once as a plain View, then cast for the field and given the
    // click listener, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.btn_add_contact, "field 'btnAddContact' and method 'onClick'");
    target.btnAddContact = Utils.castView(view, R.id.btn_add_contact, "field 'btnAddContact'", TextView.class);
    btnAddContactView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.imgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'imgHeadLeft'", ImageView.class);
    target.txHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'txHeadTitle'", TextView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.tx_head_right, "field 'txHeadRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contract, "method 'onClick'");
    llContractView = view;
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
    // target doubles as the bound flag; it is null only after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassenger = null;
    target.etMobile = null;
    target.rvPass = null;
    target.tvRecord = null;
    target.btnAddContact = null;
    target.tvNotice = null;
    target.imgHeadLeft = null;
    target.txHeadTitle = null;
    target.txHeadRight = null;

    btnAddContactView.setOnClickListener(null);
    btnAddContactView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;

    this.target = null;
  }
}
