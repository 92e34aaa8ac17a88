/*
 * Connects KinshipBindActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. It also attaches a click listener to
 * the address-book, bind and terms views, and that listener forwards to target.onClick. unbind
 * reverses this by clearing the fields and listeners and dropping the target, so it can run only
 * once. The description strings given to the lookups name the field and method they serve, and
 * appear in the error thrown when a view is missing or has the wrong type.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class KinshipBindActivity_ViewBinding<T extends KinshipBindActivity> implements Unbinder {
  /**
   * unbind sets this to null; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These three fields are kept so unbind can remove each listener from the same view it was set
   * on.
   */
  private View addressBookView;

  private View bindView;

  private View termsView;

  public KinshipBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEditPayerName = Utils.findRequiredViewAsType(source, R.id.edit_payer_name, "field 'mEditPayerName'", EditText.class);
    // Uses findRequiredView followed by castView, because the raw view is also needed for storing
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_address_book, "field 'mTvAddressBook' and method 'onClick'");
    target.mTvAddressBook = Utils.castView(view, R.id.tv_address_book, "field 'mTvAddressBook'", TextView.class);
    addressBookView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditBenificiaryName = Utils.findRequiredViewAsType(source, R.id.edit_benificiary_name, "field 'mEditBenificiaryName'", EditText.class);
    target.mEditBenificiaryPhone = Utils.findRequiredViewAsType(source, R.id.edit_benificiary_phone, "field 'mEditBenificiaryPhone'", EditText.class);
    target.mRlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'mRlInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onClick'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClick'");
    target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEditPayerName = null;
    target.mTvAddressBook = null;
    target.mEditBenificiaryName = null;
    target.mEditBenificiaryPhone = null;
    target.mRlInput = null;
    target.mTvBind = null;
    target.mTvTerms = null;

    // Listeners are removed from the views themselves, so the views no longer reference the target
    // after unbinding.
    addressBookView.setOnClickListener(null);
    addressBookView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    termsView.setOnClickListener(null);
    termsView = null;

    this.target = null;
  }
}
