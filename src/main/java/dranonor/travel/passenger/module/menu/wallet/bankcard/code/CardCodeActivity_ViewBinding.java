/*
 * ButterKnife binding for CardCodeActivity. The constructor finds each view by id, casts it to the
 * field's type and stores it on the activity. It also gives the send and next views click
 * listeners that call onClick. unbind undoes all of this and can run only once.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.SideEditText;

public class CardCodeActivity_ViewBinding<T extends CardCodeActivity> implements Unbinder {
  protected T target;

  private View tvSendView;

  private View tvNextView;

  public CardCodeActivity_ViewBinding(T target) {
    // Uses the window's decor view, so it is only valid after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CardCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error thrown when the id is missing or the view has
    // another type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", SideEditText.class);
    // One lookup serves both the field and the click listener, hence the combined description.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvPhone = null;
    target.mEditCode = null;
    target.mTvSend = null;
    target.mTvNext = null;

    // Clearing the listeners removes the views' references back to the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
