/*
 * Binds MenuFragment's views and click handling to its inflated layout. The constructor looks up
 * each id in the source view and casts it into the fragment's matching field. It also keeps each
 * clickable view in a private field and attaches a debouncing listener that forwards to
 * MenuFragment.onClick. unbind reverses this by clearing the fragment's fields and the listeners,
 * and it may run only once per binding.
 */
package dranonor.travel.passenger.module.home.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dranonor.travel.passenger.R;

public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Each clickable view is held here, separate from the fragment's field, so unbind can still
   * remove its listener after the fragment fields are nulled.
   */
  private View viewMenuSafe;

  private View viewMenuHead;

  private View viewMenuTrip;

  private View viewMenuShare;

  private View viewMenuSetting;

  private View viewMenuHelp;

  private View viewMenuWallet;

  private View viewMenuMessage;

  private View viewMenuProtocol;

  public MenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_menu_safe, "field 'tvMenuSafe' and method 'onClick'");
    // castView checks the view against TextView and fails with the field description if the layout
    // uses another type.
    target.tvMenuSafe = Utils.castView(view, R.id.tv_menu_safe, "field 'tvMenuSafe'", TextView.class);
    viewMenuSafe = view;
    // DebouncingOnClickListener filters rapid repeat clicks; doClick passes the clicked view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed are found and typed in one step and get no listener or private
    // field.
    target.mIvMenuHead = Utils.findRequiredViewAsType(source, R.id.iv_menu_head, "field 'mIvMenuHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu_head, "field 'llMenuHead' and method 'onClick'");
    target.llMenuHead = Utils.castView(view, R.id.ll_menu_head, "field 'llMenuHead'", RelativeLayout.class);
    viewMenuHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'mTvMenuName'", TextView.class);
    target.mTvMenuCert = Utils.findRequiredViewAsType(source, R.id.tv_menu_cert, "field 'mTvMenuCert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_menu_trip, "field 'mTvMenuTrip' and method 'onClick'");
    target.mTvMenuTrip = Utils.castView(view, R.id.tv_menu_trip, "field 'mTvMenuTrip'", TextView.class);
    viewMenuTrip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_share, "field 'mTvMenuShare' and method 'onClick'");
    target.mTvMenuShare = Utils.castView(view, R.id.tv_menu_share, "field 'mTvMenuShare'", TextView.class);
    viewMenuShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_setting, "field 'mTvMenuSetting' and method 'onClick'");
    target.mTvMenuSetting = Utils.castView(view, R.id.tv_menu_setting, "field 'mTvMenuSetting'", TextView.class);
    viewMenuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_help, "field 'mTvMenuHelp' and method 'onClick'");
    target.mTvMenuHelp = Utils.castView(view, R.id.tv_menu_help, "field 'mTvMenuHelp'", TextView.class);
    viewMenuHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_wallet, "field 'tvMenuWallet' and method 'onClick'");
    target.tvMenuWallet = Utils.castView(view, R.id.tv_menu_wallet, "field 'tvMenuWallet'", TextView.class);
    viewMenuWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_message, "field 'tvMenuMmessage' and method 'onClick'");
    target.tvMenuMmessage = Utils.castView(view, R.id.tv_menu_message, "field 'tvMenuMmessage'", TextView.class);
    viewMenuMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner is bound without a listener here; MenuFragment.refreshMenu sets its click handler
    // itself.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    // The protocol entry has no fragment field, only the click binding, so it is held solely in
    // viewMenuProtocol.
    view = Utils.findRequiredView(source, R.id.tv_menu_protocol, "method 'onClick'");
    viewMenuProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all of the fragment's view fields first, then detaches and drops each stored clickable
   * view, and finally clears the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException because the first call nulled the target at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMenuSafe = null;
    target.mIvMenuHead = null;
    target.llMenuHead = null;
    target.mTvMenuName = null;
    target.mTvMenuCert = null;
    target.mTvMenuTrip = null;
    target.mTvMenuShare = null;
    target.mTvMenuSetting = null;
    target.mTvMenuHelp = null;
    target.tvMenuWallet = null;
    target.tvMenuMmessage = null;
    target.mIvBanner = null;

    // Removing the listeners stops a detached view from calling onClick on the fragment after
    // unbinding.
    viewMenuSafe.setOnClickListener(null);
    viewMenuSafe = null;
    viewMenuHead.setOnClickListener(null);
    viewMenuHead = null;
    viewMenuTrip.setOnClickListener(null);
    viewMenuTrip = null;
    viewMenuShare.setOnClickListener(null);
    viewMenuShare = null;
    viewMenuSetting.setOnClickListener(null);
    viewMenuSetting = null;
    viewMenuHelp.setOnClickListener(null);
    viewMenuHelp = null;
    viewMenuWallet.setOnClickListener(null);
    viewMenuWallet = null;
    viewMenuMessage.setOnClickListener(null);
    viewMenuMessage = null;
    viewMenuProtocol.setOnClickListener(null);
    viewMenuProtocol = null;

    this.target = null;
  }
}
