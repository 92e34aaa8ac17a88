/*
 * Binds RedeemResultActivity's five view fields from a view tree and routes clicks on the done
 * button to its onClick. The constructor fills the fields and keeps the button so that unbind can
 * later clear its listener. unbind nulls every field and may run only once.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon.redeemresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class RedeemResultActivity_ViewBinding<T extends RedeemResultActivity> implements Unbinder {
  protected T target;

  private View tvBtnDoneView;

  public RedeemResultActivity_ViewBinding(T target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both. The view is found once and then cast, because it serves the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_done, "field 'mTvBtnDone' and method 'onClick'");
    target.mTvBtnDone = Utils.castView(view, R.id.tv_btn_done, "field 'mTvBtnDone'", TextView.class);
    tvBtnDoneView = view;
    // ButterKnife's debouncing listener drops clicks that follow a handled click too closely, so a
    // fast double tap reaches onClick once.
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
    // The target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvResult = null;
    target.mTvMsg = null;
    target.mRecyclerView = null;
    target.mTvBtnDone = null;

    // Clearing the listener stops the button's inner class from keeping the activity reachable
    // after unbinding.
    tvBtnDoneView.setOnClickListener(null);
    tvBtnDoneView = null;

    this.target = null;
  }
}
