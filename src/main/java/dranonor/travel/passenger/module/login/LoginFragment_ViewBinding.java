/*
 * Connects a LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, stores typed references in the fragment's fields and routes clicks on five views to onClick
 * through debouncing listeners. It keeps its own references to those five views so unbind can
 * detach their listeners. unbind then clears the fragment's fields and its own target, and a
 * second unbind throws.
 */
package dranonor.travel.passenger.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.MyEditText;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View btnGetcodeView;

  private View ivTopLeftView;

  private View tvAgreementView;

  private View tvPrivateProtocolView;

  private View llCheckView;

  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing from the layout, and the description string
    // names the field or method in that error.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnLogin' and method 'onClick'");
    // One view backs both the mBtnLogin field and a click listener, so it is looked up once and
    // then cast.
    target.mBtnLogin = Utils.castView(view, R.id.btn_getcode, "field 'mBtnLogin'", Button.class);
    btnGetcodeView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, in addition
    // to the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft' and method 'onClick'");
    target.mIvTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
    ivTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCheckBox'", CheckBox.class);
    // The agreement, privacy and check-row views are held only for their listeners; the fragment
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onClick'");
    tvPrivateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClick'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated call finds null here and throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtLoginPhone = null;
    target.mBtnLogin = null;
    target.mIvTopLeft = null;
    target.mCheckBox = null;

    // Removing the listeners drops the anonymous classes that hold a reference back to the
    // fragment.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    ivTopLeftView.setOnClickListener(null);
    ivTopLeftView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivateProtocolView.setOnClickListener(null);
    tvPrivateProtocolView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;

    this.target = null;
  }
}
