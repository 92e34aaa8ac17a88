/*
 * Connects the completed-order holder to its layout. The constructor looks up each required view
 * in the source view. It stores twenty of them in the holder's fields and routes clicks on eleven
 * views to the holder's one onClick method. unbind reverses that work: it nulls the holder's
 * fields, detaches every listener and drops the target. A second unbind call is rejected.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

/**
 * Keeps the bound target and, in eleven private View fields, each view that got a click listener.
 * unbind needs these fields to detach the listeners, because views bound only for clicks have no
 * field on the target.
 */
public class SpecialDetailCompletedHolder_ViewBinding<T extends SpecialDetailCompletedHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled only at the end of unbind. A null value is the signal that
   * the bindings are gone.
   */
  protected T target;

  private View oneStarView;

  private View threeStarView;

  private View fiveStarView;

  private View viewDetailsView;

  private View completedStarsView;

  private View shareOrderView;

  private View driverCallView;

  private View safeCenterView;

  private View goInvoiceView;

  private View callPoliceView;

  private View driverDetailView;

  /**
   * Each required lookup fails with an exception when its id is missing from source. The quoted
   * description, such as "field 'mTvDriverInfoName'", names what was being bound in that message,
   * so a layout missing any of these ids fails here rather than later.
   */
  public SpecialDetailCompletedHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvDriverInfoName = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_name, "field 'mTvDriverInfoName'", TextView.class);
    target.mTvDriverInfoCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_number, "field 'mTvDriverInfoCarNumber'", TextView.class);
    target.mTvDriverInfoCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_driver_info_car_brand, "field 'mTvDriverInfoCarBrand'", TextView.class);
    target.mTvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'mTvCompletedMoney'", TextView.class);
    target.mRbCompletedStars = Utils.findRequiredViewAsType(source, R.id.rb_completed_stars, "field 'mRbCompletedStars'", RatingBar.class);
    // The view is looked up once and used twice. It is cast into the holder's field, and it is
    // kept in oneStarView for the listener, so both always refer to the same TextView.
    view = Utils.findRequiredView(source, R.id.tv_one_star, "field 'mTvOnStar' and method 'onClick'");
    target.mTvOnStar = Utils.castView(view, R.id.tv_one_star, "field 'mTvOnStar'", TextView.class);
    oneStarView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier one has been
    // handled. A quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here passes the clicked View itself, so the holder's onClick has to tell
        // the eleven sources apart by their ids.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_star, "field 'mTvThreeStar' and method 'onClick'");
    target.mTvThreeStar = Utils.castView(view, R.id.tv_three_star, "field 'mTvThreeStar'", TextView.class);
    threeStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_star, "field 'mTvFiveStar' and method 'onClick'");
    target.mTvFiveStar = Utils.castView(view, R.id.tv_five_star, "field 'mTvFiveStar'", TextView.class);
    fiveStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mViewFlipper'", ViewFlipper.class);
    target.ll_ava_2 = Utils.findRequiredViewAsType(source, R.id.ll_ava_2, "field 'll_ava_2'", LinearLayout.class);
    target.ll_ava_1 = Utils.findRequiredViewAsType(source, R.id.ll_ava_1, "field 'll_ava_1'", LinearLayout.class);
    target.iv_eva_status = Utils.findRequiredViewAsType(source, R.id.iv_eva_status, "field 'iv_eva_status'", ImageView.class);
    target.tv_eva_status = Utils.findRequiredViewAsType(source, R.id.tv_eva_status, "field 'tv_eva_status'", TextView.class);
    target.rl_content1 = Utils.findRequiredViewAsType(source, R.id.rl_content1, "field 'rl_content1'", RelativeLayout.class);
    target.rl_content2 = Utils.findRequiredViewAsType(source, R.id.rl_content2, "field 'rl_content2'", RelativeLayout.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.iv_content2 = Utils.findRequiredViewAsType(source, R.id.iv_content2, "field 'iv_content2'", ImageView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", ImageView.class);
    target.tv_completed_view_details = Utils.findRequiredViewAsType(source, R.id.tv_completed_view_details, "field 'tv_completed_view_details'", TextView.class);
    // Bound only for its click, so the holder has no field for it. The reference lives in
    // viewDetailsView purely so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.ll_completed_view_details, "method 'onClick'");
    viewDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only pattern as the details row. Each of the following seven views differs only
    // in its id and its tracking field.
    view = Utils.findRequiredView(source, R.id.ll_completed_stars, "method 'onClick'");
    completedStarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_order, "method 'onClick'");
    shareOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_info_call, "method 'onClick'");
    driverCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
    safeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_invoice, "method 'onClick'");
    goInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_police, "method 'onClick'");
    callPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The driver detail row is the last click target. The holder therefore gets all eleven click
    // sources before the constructor returns.
    view = Utils.findRequiredView(source, R.id.rl_driver_detail, "method 'onClick'");
    driverDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and all the field clears below work on one reference.
    T target = this.target;
    // A second unbind, or an unbind after a failed bind, throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these twenty fields stops the holder from keeping the old view tree alive after
    // unbind.
    target.mTvDriverInfoName = null;
    target.mTvDriverInfoCarNumber = null;
    target.mTvDriverInfoCarBrand = null;
    target.mTvCompletedMoney = null;
    target.mRbCompletedStars = null;
    target.mTvOnStar = null;
    target.mTvThreeStar = null;
    target.mTvFiveStar = null;
    target.mViewFlipper = null;
    target.ll_ava_2 = null;
    target.ll_ava_1 = null;
    target.iv_eva_status = null;
    target.tv_eva_status = null;
    target.rl_content1 = null;
    target.rl_content2 = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.iv_content2 = null;
    target.img_avatar = null;
    target.tv_completed_view_details = null;

    // Each listener holds the target, so removing it breaks the link from the views back to the
    // holder. The cleared fields would then throw if unbind ran again, but the check on target
    // stops that first.
    oneStarView.setOnClickListener(null);
    oneStarView = null;
    threeStarView.setOnClickListener(null);
    threeStarView = null;
    fiveStarView.setOnClickListener(null);
    fiveStarView = null;
    viewDetailsView.setOnClickListener(null);
    viewDetailsView = null;
    completedStarsView.setOnClickListener(null);
    completedStarsView = null;
    shareOrderView.setOnClickListener(null);
    shareOrderView = null;
    driverCallView.setOnClickListener(null);
    driverCallView = null;
    safeCenterView.setOnClickListener(null);
    safeCenterView = null;
    goInvoiceView.setOnClickListener(null);
    goInvoiceView = null;
    callPoliceView.setOnClickListener(null);
    callPoliceView = null;
    driverDetailView.setOnClickListener(null);
    driverDetailView = null;

    // Cleared last, after all other references are released. The next call to unbind will then see
    // null and throw.
    this.target = null;
  }
}
