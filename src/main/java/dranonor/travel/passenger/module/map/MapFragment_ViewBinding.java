/*
 * Binds nine MapFragment view fields from the root view passed to the constructor and sets them
 * all back to null in unbind; no click listeners are attached here. Each findRequired lookup
 * throws when its id is absent, so the layout must contain all nine ids, and the typed lookups
 * also need views of the matching class.
 */
package dranonor.travel.passenger.module.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import dranonor.travel.passenger.R;

public class MapFragment_ViewBinding<T extends MapFragment> implements Unbinder {
  protected T target;

  public MapFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
    target.mLlMapNail = Utils.findRequiredViewAsType(source, R.id.ll_map_nail, "field 'mLlMapNail'", LinearLayout.class);
    target.mIvMapNail = Utils.findRequiredViewAsType(source, R.id.iv_map_nail, "field 'mIvMapNail'", ImageView.class);
    target.mTvMapNail = Utils.findRequiredViewAsType(source, R.id.tv_map_nail, "field 'mTvMapNail'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.aiLoading = Utils.findRequiredViewAsType(source, R.id.ai_loading, "field 'aiLoading'", AVLoadingIndicatorView.class);
    target.llShowMinute = Utils.findRequiredViewAsType(source, R.id.ll_show_minute, "field 'llShowMinute'", LinearLayout.class);
    // The field is typed ViewGroup, so any container class in the layout satisfies this lookup.
    target.llMapNailTop = Utils.findRequiredViewAsType(source, R.id.ll_map_nail_top, "field 'llMapNailTop'", ViewGroup.class);
    // The untyped lookup accepts a view of any class for view_scale.
    target.view_scale = Utils.findRequiredView(source, R.id.view_scale, "field 'view_scale'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because a null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flMapContainer = null;
    target.mLlMapNail = null;
    target.mIvMapNail = null;
    target.mTvMapNail = null;
    target.tvMinute = null;
    target.aiLoading = null;
    target.llShowMinute = null;
    target.llMapNailTop = null;
    target.view_scale = null;

    // After unbind, the fragment must not use any of these fields, since they are all null.
    this.target = null;
  }
}
