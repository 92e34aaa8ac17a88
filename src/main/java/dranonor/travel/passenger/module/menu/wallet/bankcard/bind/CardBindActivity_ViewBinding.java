/*
 * Finds each view of the card-bind layout by id, casts it to the expected type and stores it in
 * the activity's fields. Five clickable views are routed to target.onClick through debouncing
 * listeners, and this class keeps its own references to those views. unbind uses them to detach
 * the listeners, clears every field it set and can run only once.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.MonthYearEditText;
import dranonor.travel.view.SideEditText;

public class CardBindActivity_ViewBinding<T extends CardBindActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener; the four fields below serve the same
   * purpose.
   */
  private View viewSend;

  private View viewBind;

  private View viewTerms;

  private View viewValidity;

  private View viewCvv;

  public CardBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout or has a different
    // type.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mLayItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'mLayItem'", LinearLayout.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", SideEditText.class);
    target.mEditId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mEditId'", SideEditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", SideEditText.class);
    // tv_send needs both a field and a click handler. It is found once as a plain View, then cast
    // for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewSend = view;
    // Rapid repeated taps collapse into one onClick call, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", SideEditText.class);
    target.mEditValidity = Utils.findRequiredViewAsType(source, R.id.edit_validity, "field 'mEditValidity'", MonthYearEditText.class);
    target.mEditCvv = Utils.findRequiredViewAsType(source, R.id.edit_cvv, "field 'mEditCvv'", SideEditText.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlMore'", LinearLayout.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onClick'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClick'");
    target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_validity and img_cvv have no field, only a click route to onClick.
    view = Utils.findRequiredView(source, R.id.img_validity, "method 'onClick'");
    viewValidity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cvv, "method 'onClick'");
    viewCvv = view;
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
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mImgLogo = null;
    target.mTvBank = null;
    target.mTvCard = null;
    target.mLayItem = null;
    target.mEditName = null;
    target.mEditId = null;
    target.mEditPhone = null;
    target.mTvSend = null;
    target.mEditCode = null;
    target.mEditValidity = null;
    target.mEditCvv = null;
    target.mLlMore = null;
    target.mTvNotice = null;
    target.mTvBind = null;
    target.mTvTerms = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewValidity.setOnClickListener(null);
    viewValidity = null;
    viewCvv.setOnClickListener(null);
    viewCvv = null;

    this.target = null;
  }
}
