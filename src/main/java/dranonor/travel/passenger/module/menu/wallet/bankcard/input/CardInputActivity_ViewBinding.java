/*
 * ButterKnife binding for CardInputActivity: it finds each view by id under source, stores it in
 * the activity's fields and routes clicks on the close icon and the next button to onClick, and
 * unbind reverses all of it.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.BankCardNumEditText;

public class CardInputActivity_ViewBinding<T extends CardInputActivity> implements Unbinder {
  protected T target;

  private View imgCloseView;

  private View tvNextView;

  public CardInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout without these views fails here.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mEditNumber'", BankCardNumEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.imgClose, "field 'mImgClose'", ImageView.class);
    // The view is kept so unbind can detach its listener.
    imgCloseView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mEditNumber = null;
    target.mImgClose = null;
    target.mLlInput = null;
    target.mTvNext = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
