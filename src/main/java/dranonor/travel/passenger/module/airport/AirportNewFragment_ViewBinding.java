/*
 * Connects AirportNewFragment's fields to the inflated layout and sends clicks on five views to
 * its onViewClicked handler. Text views and their clickable containers are bound separately, for
 * example tv_time for display and ll_time for the tap. The clickable views are also kept
 * privately, so unbind can remove their listeners after clearing the fragment's sixteen fields.
 */
package dranonor.travel.passenger.module.airport;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class AirportNewFragment_ViewBinding<T extends AirportNewFragment> implements Unbinder {
  /**
   * This is set in the constructor and nulled at the end of unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  private View rlPickPlaceView;

  private View llTimeView;

  private View llOriginAddressView;

  private View llDestAddressView;

  /**
   * This view is held only here: the fragment gets no field for it, so unbind clears its listener
   * but has no fragment field to null.
   */
  private View imgHeadLeftView;

  public AirportNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and the field types must stay in step.
    target.tl_air = Utils.findRequiredViewAsType(source, R.id.tl_air, "field 'tl_air'", TabLayout.class);
    target.tv_pick_time = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tv_pick_time'", TextView.class);
    target.tv_pick_place = Utils.findRequiredViewAsType(source, R.id.tv_pick_place, "field 'tv_pick_place'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pick_place, "field 'rl_pick_place' and method 'onViewClicked'");
    target.rl_pick_place = Utils.castView(view, R.id.rl_pick_place, "field 'rl_pick_place'", RelativeLayout.class);
    rlPickPlaceView = view;
    // Debounced, so rapid repeat taps on the pick-place row reach onViewClicked once; the handler
    // gets the view and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onViewClicked'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOriginAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_address, "field 'tvOriginAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_origin_address, "field 'll_origin_address' and method 'onViewClicked'");
    target.ll_origin_address = Utils.castView(view, R.id.ll_origin_address, "field 'll_origin_address'", LinearLayout.class);
    llOriginAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_dest_address, "field 'tvDestAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dest_address, "field 'll_dest_address' and method 'onViewClicked'");
    target.ll_dest_address = Utils.castView(view, R.id.ll_dest_address, "field 'll_dest_address'", LinearLayout.class);
    llDestAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_pick_air is an EditText bound for its content only, with no listener here.
    target.et_pick_air = Utils.findRequiredViewAsType(source, R.id.et_pick_air, "field 'et_pick_air'", EditText.class);
    target.ll_pick_air = Utils.findRequiredViewAsType(source, R.id.ll_pick_air, "field 'll_pick_air'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    // mTitleBar has the project's HeadView type, and the cast check rejects any other view at that
    // id.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", HeadView.class);
    target.iv_air_ad = Utils.findRequiredViewAsType(source, R.id.iv_air_ad, "field 'iv_air_ad'", ImageView.class);
    target.iv_air_head = Utils.findRequiredViewAsType(source, R.id.iv_air_head, "field 'iv_air_head'", ImageView.class);
    // This view is looked up for its click only; the layout still has to contain this id or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.img_head_left, "method 'onViewClicked'");
    imgHeadLeftView = view;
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
    if (target == null) {
        // A second unbind fails here instead of touching already-cleared views.
        throw new IllegalStateException("Bindings already cleared.");
    }

    // Only the sixteen field references are cleared; the views themselves stay in the hierarchy.
    target.tl_air = null;
    target.tv_pick_time = null;
    target.tv_pick_place = null;
    target.rl_pick_place = null;
    target.tv_time = null;
    target.ll_time = null;
    target.tvOriginAddress = null;
    target.ll_origin_address = null;
    target.tvDestAddress = null;
    target.ll_dest_address = null;
    target.et_pick_air = null;
    target.ll_pick_air = null;
    target.tv_title1 = null;
    target.mTitleBar = null;
    target.iv_air_ad = null;
    target.iv_air_head = null;

    // Listeners are removed after the fields are nulled, using the private copies, so the views no
    // longer hold the captured fragment.
    rlPickPlaceView.setOnClickListener(null);
    rlPickPlaceView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llOriginAddressView.setOnClickListener(null);
    llOriginAddressView = null;
    llDestAddressView.setOnClickListener(null);
    llDestAddressView = null;
    imgHeadLeftView.setOnClickListener(null);
    imgHeadLeftView = null;

    // This is cleared last, after every listener is detached.
    this.target = null;
  }
}
