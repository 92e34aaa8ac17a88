/*
 * ButterKnife binding for SettingFragment: the constructor finds six required click targets plus
 * tv_version in source and gives each target a debounced listener that calls the fragment's
 * onClick(View), which tells them apart by id. Only llLogout and mTvVersion are written to
 * fragment fields; the other five views live only in this binding so unbind can later remove their
 * listeners. unbind nulls the fragment fields, detaches all six listeners and clears target.
 */
package dranonor.travel.passenger.module.menu.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, each needed only to detach its listener in unbind.
   */
  private View logoutView;

  private View aboutView;

  private View userProtocolView;

  private View privateProtocolView;

  private View updateView;

  private View rulesView;

  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // ll_logout serves as both the llLogout field and a click target, so it is found once and cast
    // for the field.
    logoutView = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onClick'");
    target.llLogout = Utils.castView(logoutView, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    ((View) logoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view v is passed on so onClick can switch on its id.
        target.onClick(v);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // This and the following lookups bind a click only; no fragment field receives them.
    aboutView = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    ((View) aboutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    userProtocolView = Utils.findRequiredView(source, R.id.ll_user_protocol, "method 'onClick'");
    ((View) userProtocolView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    privateProtocolView = Utils.findRequiredView(source, R.id.ll_private_protocol, "method 'onClick'");
    ((View) privateProtocolView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    updateView = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    ((View) updateView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    rulesView = Utils.findRequiredView(source, R.id.ll_rules, "method 'onClick'");
    ((View) rulesView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLogout = null;
    target.mTvVersion = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;

    this.target = null;
  }
}
