/*
 * Binds KinshipDetailActivity's seven view fields by id from a root view and clears them again on
 * unbind. Every lookup is required: a missing id or a view of the wrong type throws at bind time,
 * with the field name in the message.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class KinshipDetailActivity_ViewBinding<T extends KinshipDetailActivity>
    implements Unbinder {
  protected T target;

  public KinshipDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvAbbr = Utils.findRequiredViewAsType(source, R.id.tv_abbr, "field 'mTvAbbr'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLayItem'", LinearLayout.class);
    target.mRecList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'mRecList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvTag = null;
    target.mTvAbbr = null;
    target.mTvInfo = null;
    target.mLayItem = null;
    target.mRecList = null;
    target.mTvEmpty = null;

    // Clearing target drops the reference to the activity and marks the bindings as cleared.
    this.target = null;
  }
}
