/*
 * Connects CardListActivity's four view fields to views in the inflated layout and clears them
 * again on unbind.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class CardListActivity_ViewBinding<T extends CardListActivity> implements Unbinder {
  protected T target;

  public CardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all four views.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'mTvWhy'", TextView.class);
    target.mRecList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'mRecList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvEmpty = null;
    target.mTvWhy = null;
    target.mRecList = null;

    this.target = null;
  }
}
