/*
 * Binds the views of a SpecialDetailPayHolder layout to its fields and sends clicks on six views
 * to its onClick; unbind undoes all of it. The constructor looks up each view by id in source and
 * throws if one is missing or has the wrong type. The six clickable views are also kept in private
 * fields so that unbind can detach their listeners. Clicks pass through DebouncingOnClickListener,
 * which debounces rapid taps. unbind works once; a second call throws.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SpecialDetailPayHolder_ViewBinding<T extends SpecialDetailPayHolder> implements Unbinder {
  protected T target;

  private View viewPayingMoney;

  private View viewPayingViewDetails;

  private View viewDriverInfoCall;

  private View viewSafeCenter;

  private View viewDriverDetail;

  private View viewPay;

  public SpecialDetailPayHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvDriverInfoName = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_name, "field 'mTvDriverInfoName'", TextView.class);
    target.mTvDriverInfoCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_number, "field 'mTvDriverInfoCarNumber'", TextView.class);
    target.mTvDriverInfoCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_brand, "field 'mTvDriverInfoCarBrand'", TextView.class);
    // tv_paying_money is both a field and a click target, so it is looked up once, cast to
    // TextView for the field, and the same View is kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_paying_money, "field 'mTvPayingMoney' and method 'onClick'");
    target.mTvPayingMoney = Utils.castView(view, R.id.tv_paying_money, "field 'mTvPayingMoney'", TextView.class);
    viewPayingMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    // tv_pay and the four views after it have no field on the target; only the View is kept, so
    // that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paying_view_details, "method 'onClick'");
    viewPayingViewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "method 'onClick'");
    viewDriverInfoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
    viewSafeCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driver_detail, "method 'onClick'");
    viewDriverDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops the code from calling
    // setOnClickListener on the view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDriverInfoName = null;
    target.mTvDriverInfoCarNumber = null;
    target.mTvDriverInfoCarBrand = null;
    target.mTvPayingMoney = null;
    target.mViewFlipper = null;
    target.img_avatar = null;

    // Listeners are cleared before the references are dropped, so that the views no longer hold
    // the anonymous listeners that capture target.
    viewPayingMoney.setOnClickListener(null);
    viewPayingMoney = null;
    viewPayingViewDetails.setOnClickListener(null);
    viewPayingViewDetails = null;
    viewDriverInfoCall.setOnClickListener(null);
    viewDriverInfoCall = null;
    viewSafeCenter.setOnClickListener(null);
    viewSafeCenter = null;
    viewDriverDetail.setOnClickListener(null);
    viewDriverDetail = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    // Clearing target last is what marks this binding as cleared for the check at the top.
    this.target = null;
  }
}
