/*
 * ButterKnife binding for PersonActivity. The constructor looks up each required view in source by
 * id and assigns the seven view fields on the target. It also attaches a debouncing click listener
 * to six views, each forwarding to target.onClick. References to those six clickable views are
 * kept so unbind can detach their listeners. unbind nulls every target field, listener and view
 * reference and then the target itself, so a second unbind throws IllegalStateException.
 */
package dranonor.travel.passenger.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; unbind also uses it as its already-unbound
   * check.
   */
  protected T target;

  private View imgAvatarView;

  private View llHeadView;

  private View llSexView;

  private View llPhoneView;

  private View llNiceNameView;

  private View llAgeView;

  public PersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    View view;
    // img_avatar is both a field and a click target, so it is looked up once, cast, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one's frame has
    // passed, so a quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    // ll_head has no field on the activity; its reference is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nice_name, "method 'onClick'");
    llNiceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onClick'");
    llAgeView = view;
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
    // The target is null only after a previous unbind, so it doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references to its views.
    target.headView = null;
    target.imgAvatar = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvNameTitle = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llNiceNameView.setOnClickListener(null);
    llNiceNameView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;

    // Cleared last, after all other references, so a later unbind hits the check above.
    this.target = null;
  }
}
