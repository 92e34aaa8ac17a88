/*
 * Binds CertActivity's four view fields from a source view and routes clicks on the certify row
 * and the why link to onClick; unbind reverses all of it. A missing or wrongly typed view fails in
 * the constructor with a message naming the field. DebouncingOnClickListener collapses rapid
 * repeated taps instead of letting each one reach onClick.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class CertActivity_ViewBinding<T extends CertActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view itself, kept only so unbind can detach its listener.
   */
  private View llCertClickListener;

  private View tvWhyClickListener;

  public CertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'mTvCert'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cert, "field 'mLlCert' and method 'onClick'");
    target.mLlCert = Utils.castView(view, R.id.ll_cert, "field 'mLlCert'", LinearLayout.class);
    llCertClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_why, "field 'mTvWhy' and method 'onClick'");
    target.mTvWhy = Utils.castView(view, R.id.tv_why, "field 'mTvWhy'", TextView.class);
    tvWhyClickListener = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mTvCert = null;
    target.mLlCert = null;
    target.mTvWhy = null;

    // Detaching the listeners drops the anonymous listeners' reference to target, so the views no
    // longer keep the activity reachable.
    llCertClickListener.setOnClickListener(null);
    llCertClickListener = null;
    tvWhyClickListener.setOnClickListener(null);
    tvWhyClickListener = null;

    this.target = null;
  }
}
