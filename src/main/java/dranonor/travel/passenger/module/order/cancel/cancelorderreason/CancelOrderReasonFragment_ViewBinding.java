/*
 * Connects CancelOrderReasonFragment's annotated fields to the views under a root: the constructor
 * looks up each id, checks its type and stores it, and wires tv_submit's clicks to the fragment's
 * onClick. unbind reverses this by clearing every field and the click listener. It can run only
 * once, because it clears target and refuses a second call.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.passenger.widget.expandable.ExpandableLayout;

public class CancelOrderReasonFragment_ViewBinding<T extends CancelOrderReasonFragment> implements Unbinder {
  protected T target;

  private View viewSubmit;

  public CancelOrderReasonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.llSysReasonSection = Utils.findRequiredViewAsType(source, R.id.ll_sys_reason_section, "field 'llSysReasonSection'", LinearLayout.class);
    target.ivSysReasonArrow = Utils.findRequiredViewAsType(source, R.id.iv_sys_reason_arrow, "field 'ivSysReasonArrow'", ImageView.class);
    target.eflSysReason = Utils.findRequiredViewAsType(source, R.id.efl_sys_reason, "field 'eflSysReason'", ExpandableLayout.class);
    target.rcvSysReasons = Utils.findRequiredViewAsType(source, R.id.rcv_sys_reasons, "field 'rcvSysReasons'", RecyclerView.class);
    target.llDriverReasonSection = Utils.findRequiredViewAsType(source, R.id.ll_driver_reason_section, "field 'llDriverReasonSection'", LinearLayout.class);
    target.ivDriverReasonArrow = Utils.findRequiredViewAsType(source, R.id.iv_driver_reason_arrow, "field 'ivDriverReasonArrow'", ImageView.class);
    target.eflDriverReason = Utils.findRequiredViewAsType(source, R.id.efl_driver_reason, "field 'eflDriverReason'", ExpandableLayout.class);
    target.rcvDriverReasons = Utils.findRequiredViewAsType(source, R.id.rcv_driver_reasons, "field 'rcvDriverReasons'", RecyclerView.class);
    target.llUserReasonSection = Utils.findRequiredViewAsType(source, R.id.ll_user_reason_section, "field 'llUserReasonSection'", LinearLayout.class);
    target.ivUserReasonArrow = Utils.findRequiredViewAsType(source, R.id.iv_user_reason_arrow, "field 'ivUserReasonArrow'", ImageView.class);
    target.eflUserReason = Utils.findRequiredViewAsType(source, R.id.efl_user_reason, "field 'eflUserReason'", ExpandableLayout.class);
    target.rcvUserReasons = Utils.findRequiredViewAsType(source, R.id.rcv_user_reasons, "field 'rcvUserReasons'", RecyclerView.class);
    target.llOtherReasonSection = Utils.findRequiredViewAsType(source, R.id.ll_other_reason_section, "field 'llOtherReasonSection'", LinearLayout.class);
    target.ivOtherReasonArrow = Utils.findRequiredViewAsType(source, R.id.iv_other_reason_arrow, "field 'ivOtherReasonArrow'", ImageView.class);
    target.eflOtherReason = Utils.findRequiredViewAsType(source, R.id.efl_other_reason, "field 'eflOtherReason'", ExpandableLayout.class);
    target.rcvOtherReasons = Utils.findRequiredViewAsType(source, R.id.rcv_other_reasons, "field 'rcvOtherReasons'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // tv_submit is looked up once and serves both the field and the click listener, so the message
    // names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept so unbind can detach the listener after target's fields are cleared.
    viewSubmit = view;
    // The debouncing listener drops further clicks until the main thread has handled the first,
    // which limits rapid repeated taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be freed while the fragment object lives on.
    target.mHeadView = null;
    target.llSysReasonSection = null;
    target.ivSysReasonArrow = null;
    target.eflSysReason = null;
    target.rcvSysReasons = null;
    target.llDriverReasonSection = null;
    target.ivDriverReasonArrow = null;
    target.eflDriverReason = null;
    target.rcvDriverReasons = null;
    target.llUserReasonSection = null;
    target.ivUserReasonArrow = null;
    target.eflUserReason = null;
    target.rcvUserReasons = null;
    target.llOtherReasonSection = null;
    target.ivOtherReasonArrow = null;
    target.eflOtherReason = null;
    target.rcvOtherReasons = null;
    target.etReason = null;
    target.tvSubmit = null;

    // Removing the listener drops its reference to the fragment held through the captured target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
