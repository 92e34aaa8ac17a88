/*
 * Wires a SpecialDetailFragment to its layout. The constructor finds the header title text and the
 * left header image in the source view and stores both in the fragment's fields. Debounced clicks
 * on the image go to the fragment's onClick. The image view is also kept here so unbind can remove
 * its listener. unbind clears all of this and the target, so a second call throws.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class SpecialDetailFragment_ViewBinding<T extends SpecialDetailFragment> implements Unbinder {
  protected T target;

  private View imgHeadLeftView;

  public SpecialDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
    target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    imgHeadLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeadTitle = null;
    target.mImgHeadLeft = null;

    imgHeadLeftView.setOnClickListener(null);
    imgHeadLeftView = null;

    this.target = null;
  }
}
