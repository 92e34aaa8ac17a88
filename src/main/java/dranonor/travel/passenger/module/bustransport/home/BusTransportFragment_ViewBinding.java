/*
 * Binds the views of a BusTransportFragment's layout to its fields and sends clicks from six of
 * them to the fragment's onViewClicked. The constructor looks up each id in the source view, casts
 * it, and keeps each clickable view in its own field. unbind nulls the fragment's fields, detaches
 * those listeners and clears target, so it can run only once after the constructor.
 */
package dranonor.travel.passenger.module.bustransport.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class BusTransportFragment_ViewBinding<T extends BusTransportFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View tvOriginCityView;

  private View tvDestCityView;

  private View ivExchangeView;

  private View llDateView;

  private View tvSearchView;

  private View tvTicketRecordView;

  public BusTransportFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_origin_city, "field 'tvOriginCity' and method 'onViewClicked'");
    target.tvOriginCity = Utils.castView(view, R.id.tv_origin_city, "field 'tvOriginCity'", TextView.class);
    tvOriginCityView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, which has to tell them apart by the View
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dest_city, "field 'tvDestCity' and method 'onViewClicked'");
    target.tvDestCity = Utils.castView(view, R.id.tv_dest_city, "field 'tvDestCity'", TextView.class);
    tvDestCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'ivExchange' and method 'onViewClicked'");
    target.ivExchange = Utils.castView(view, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
    ivExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDate only shows text and gets no listener, so this class keeps no field for it, and unbind
    // only nulls it on the fragment.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket_record, "field 'tvTicketRecord' and method 'onViewClicked'");
    target.tvTicketRecord = Utils.castView(view, R.id.tv_ticket_record, "field 'tvTicketRecord'", TextView.class);
    tvTicketRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tvDate, tvNotice is display only and is bound without a listener.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call throws here instead of calling setOnClickListener on views this class has
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOriginCity = null;
    target.tvDestCity = null;
    target.ivExchange = null;
    target.llDate = null;
    target.tvDate = null;
    target.tvSearch = null;
    target.tvTicketRecord = null;
    target.tvNotice = null;

    // Removing each listener drops the views' link to the anonymous listeners, which hold target.
    tvOriginCityView.setOnClickListener(null);
    tvOriginCityView = null;
    tvDestCityView.setOnClickListener(null);
    tvDestCityView = null;
    ivExchangeView.setOnClickListener(null);
    ivExchangeView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvTicketRecordView.setOnClickListener(null);
    tvTicketRecordView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
