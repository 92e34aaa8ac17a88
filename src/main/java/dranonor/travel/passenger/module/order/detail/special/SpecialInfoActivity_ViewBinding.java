/*
 * Binds the views of SpecialInfoActivity's layout to its fields and sends clicks on the origin
 * row, the destination row and the back button to onViewClicked through DebouncingOnClickListener.
 * Each lookup throws, naming the field or method, if the id is missing or the view has another
 * type. The three clicked views are held privately, so unbind can remove their listeners before it
 * drops every reference; a second unbind throws.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class SpecialInfoActivity_ViewBinding<T extends SpecialInfoActivity> implements Unbinder {
  protected T target;

  private View viewOriginAddress;

  private View viewDestAddress;

  private View viewHeadLeft;

  public SpecialInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    // The origin row is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_origin_address, "field 'll_origin_address' and method 'onViewClicked'");
    target.ll_origin_address = Utils.castView(view, R.id.ll_origin_address, "field 'll_origin_address'", LinearLayout.class);
    viewOriginAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_dest_address, "field 'tvDestAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dest_address, "field 'rl_dest_address' and method 'onViewClicked'");
    target.rl_dest_address = Utils.castView(view, R.id.rl_dest_address, "field 'rl_dest_address'", RelativeLayout.class);
    viewDestAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    // img_head_left is bound only for the click, since the activity has no field for it;
    // onViewClicked finishes the activity when it is tapped.
    view = Utils.findRequiredView(source, R.id.img_head_left, "method 'onViewClicked'");
    viewHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here avoids calling setOnClickListener on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOriginAddress = null;
    target.ll_origin_address = null;
    target.tvDestAddress = null;
    target.rl_dest_address = null;
    target.rl_bg = null;
    target.mHeadView = null;

    viewOriginAddress.setOnClickListener(null);
    viewOriginAddress = null;
    viewDestAddress.setOnClickListener(null);
    viewDestAddress = null;
    viewHeadLeft.setOnClickListener(null);
    viewHeadLeft = null;

    // Clearing target last marks this binding as cleared for the check above.
    this.target = null;
  }
}
