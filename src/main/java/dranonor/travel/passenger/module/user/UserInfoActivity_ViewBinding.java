/*
 * Binds UserInfoActivity's view fields from a root view by resource id and routes clicks on the
 * certificate row to target.onClick. unbind reverses every assignment and may run only once.
 */
package dranonor.travel.passenger.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {

  protected T target;

  private View llCertView;

  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type. The quoted field name is used only in that message.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'",
        HeadView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'",
        CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
        TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'",
        TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'",
        LinearLayout.class);
    target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'",
        TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'",
        ImageView.class);
    View view;
    // The description names both the field and the onClick method, so a missing ll_cert view
    // reports both in the error.
    view = Utils.findRequiredView(source, R.id.ll_cert, "field 'llCert' and method 'onClick'");
    target.llCert = Utils.castView(view, R.id.ll_cert, "field 'llCert'", LinearLayout.class);
    // The raw view is kept so unbind can still remove the listener after target.llCert has been
    // nulled.
    llCertView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once.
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
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvCert = null;
    target.imgArrow = null;
    target.llCert = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the activity reachable.
    llCertView.setOnClickListener(null);
    llCertView = null;

    this.target = null;
  }
}
