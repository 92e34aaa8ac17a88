/*
 * Connects KinshipListActivity's view fields and click handler to a layout root. The constructor
 * looks up each required view by id, and wires three clickable views to the activity's onClick
 * through debounced listeners, keeping references to those views. unbind() nulls every field,
 * detaches the listeners and clears the target so that the activity can be released.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class KinshipListActivity_ViewBinding<T extends KinshipListActivity> implements Unbinder {
  protected T target;

  private View tvWhyView;

  private View tvNoticeView;

  private View imgCloseView;

  public KinshipListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at this point, with the quoted field name
    // in the message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_why, "field 'mTvWhy' and method 'onClick'");
    target.mTvWhy = Utils.castView(view, R.id.tv_why, "field 'mTvWhy'", TextView.class);
    tvWhyView = view;
    // The debounced listener drops rapid repeat clicks and forwards the rest to onClick, where the
    // view id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'mRecList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'onClick'");
    target.mTvNotice = Utils.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlNoice = Utils.findRequiredViewAsType(source, R.id.ll_noice, "field 'mLlNoice'", LinearLayout.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvEmpty = null;
    target.mTvWhy = null;
    target.mRecList = null;
    target.mTvNotice = null;
    target.mImgClose = null;
    target.mLlNoice = null;
    target.swipeView = null;

    // The listeners are removed explicitly because the views may outlive this binding and would
    // otherwise keep the activity reachable through their click callbacks.
    tvWhyView.setOnClickListener(null);
    tvWhyView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    this.target = null;
  }
}
