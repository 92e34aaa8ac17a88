/*
 * Butter Knife binding for KinshipEditActivity. The constructor looks up each required view in the
 * source view and assigns it to the target's fields. It also routes clicks on tv_unbind through a
 * debouncing listener to the target's onClick. unbind reverses this and may be called only once.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class KinshipEditActivity_ViewBinding<T extends KinshipEditActivity> implements Unbinder {
  protected T target;
  private View unbindView;

  public KinshipEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    // A required lookup fails at once if the layout has no view with this id, so a renamed id
    // shows up when the binding is built.
    View view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'mTvUnbind' and method 'onClick'");
    target.mTvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    // The view is kept separately so unbind can detach its listener after the target's field has
    // been cleared.
    unbindView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mLlEdit = null;
    target.mTvUnbind = null;

    // Clearing the listener stops the anonymous listener from reaching the target after unbinding.
    unbindView.setOnClickListener(null);
    unbindView = null;

    this.target = null;
  }
}
