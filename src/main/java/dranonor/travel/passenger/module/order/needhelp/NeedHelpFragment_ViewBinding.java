/*
 * Binds NeedHelpFragment's view fields to views found by id in the inflated layout. It routes
 * clicks on the contact row and the commit button to the fragment's onClick. The constructor fails
 * fast when an id is missing or has the wrong type. unbind nulls the fields, removes both click
 * listeners and can run only once.
 */
package dranonor.travel.passenger.module.order.needhelp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class NeedHelpFragment_ViewBinding<T extends NeedHelpFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable views so unbind can detach their listeners after the fragment's fields
   * have been cleared.
   */
  private View viewContract;

  private View viewCommit;

  public NeedHelpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Fetched raw and then cast separately, because the uncast view is needed to attach the
    // listener and keep a reference to it.
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'llContract' and method 'onClick'");
    target.llContract = Utils.castView(view, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    viewContract = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgProcessing = Utils.findRequiredViewAsType(source, R.id.img_processing, "field 'imgProcessing'", ImageView.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
    target.tvComplaint = Utils.findRequiredViewAsType(source, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    target.tvCompanyResult = Utils.findRequiredViewAsType(source, R.id.tv_company_result, "field 'tvCompanyResult'", TextView.class);
    target.llCompainHasBeenProcessed = Utils.findRequiredViewAsType(source, R.id.ll_compain_has_been_processed, "field 'llCompainHasBeenProcessed'", LinearLayout.class);
    target.llProcessing = Utils.findRequiredViewAsType(source, R.id.ll_processing, "field 'llProcessing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    viewCommit = view;
    // The commit button shares onClick with the contact row, and the fragment tells them apart by
    // view id.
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
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNumber = null;
    target.llContract = null;
    target.tvCompanyTitle = null;
    target.recyclerView = null;
    target.imgProcessing = null;
    target.tvProcessing = null;
    target.tvComplaint = null;
    target.tvCompanyResult = null;
    target.llCompainHasBeenProcessed = null;
    target.llProcessing = null;
    target.btnCommit = null;

    // Removing the listeners drops their captured reference to target, so the views no longer hold
    // on to the fragment.
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
