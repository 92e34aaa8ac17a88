/*
 * Wires SpecialDetailCancelHolder to its layout. The constructor looks up every required view
 * under the source root, fills the typed fields, and attaches a listener forwarding to
 * target.onClick on each of the five clickable views. Those clickable views are kept in private
 * fields so unbind can detach their listeners later. unbind reverses all of this and may run only
 * once, after which the holder's view fields are null.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SpecialDetailCancelHolder_ViewBinding<T extends SpecialDetailCancelHolder> implements Unbinder {
  protected T target;

  private View viewCancelNeedHelp;

  private View viewCancelRules;

  private View viewToSaveReason;

  private View viewReCall;

  private View viewSafeCenter;

  public SpecialDetailCancelHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the id is missing or the view has another type, so
    // the layout and the field declarations must stay in step.
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
    target.mTvCancelOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_origin_address, "field 'mTvCancelOriginAddress'", TextView.class);
    target.mTvCancelDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_cancel_dest_address, "field 'mTvCancelDestAddress'", TextView.class);
    target.mTvCancelDetails = Utils.findRequiredViewAsType(source, R.id.tv_cancel_details, "field 'mTvCancelDetails'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // kept so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_cancel_rules, "field 'mTvCancelRules' and method 'onClick'");
    target.mTvCancelRules = Utils.castView(view, R.id.tv_cancel_rules, "field 'mTvCancelRules'", TextView.class);
    viewCancelRules = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // clicks are re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'mTvCancelReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToSaveReason, "field 'mTvToSaveReason' and method 'onClick'");
    target.mTvToSaveReason = Utils.castView(view, R.id.tvToSaveReason, "field 'mTvToSaveReason'", TextView.class);
    viewToSaveReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_call, "field 'mTvReCall' and method 'onClick'");
    target.mTvReCall = Utils.castView(view, R.id.tv_re_call, "field 'mTvReCall'", TextView.class);
    viewReCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCancelBy = Utils.findRequiredViewAsType(source, R.id.tv_cancel_By, "field 'tvCancelBy'", TextView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
    // tv_cancel_need_help and ll_safe_center have no field in the holder; only their listeners are
    // attached and kept.
    view = Utils.findRequiredView(source, R.id.tv_cancel_need_help, "method 'onClick'");
    viewCancelNeedHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
    viewSafeCenter = view;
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
    // A second call, or any call after target was cleared, throws instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCancelTime = null;
    target.mTvCancelOriginAddress = null;
    target.mTvCancelDestAddress = null;
    target.mTvCancelDetails = null;
    target.mTvCancelRules = null;
    target.mTvCancelReason = null;
    target.mTvToSaveReason = null;
    target.mTvReCall = null;
    target.tvCancelBy = null;
    target.mViewFlipper = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point back at the target.
    viewCancelRules.setOnClickListener(null);
    viewCancelRules = null;
    viewToSaveReason.setOnClickListener(null);
    viewToSaveReason = null;
    viewReCall.setOnClickListener(null);
    viewReCall = null;
    viewCancelNeedHelp.setOnClickListener(null);
    viewCancelNeedHelp = null;
    viewSafeCenter.setOnClickListener(null);
    viewSafeCenter = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
