/*
 * Connects ConfirmTicketFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each view by id, casts it to its field's type and assigns it;
 * the three clickable views also get listeners that forward to onViewClicked, and are kept in
 * private fields so unbind can remove those listeners. unbind reverses all of this and may be
 * called only once.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.widget.HeadView;

public class ConfirmTicketFragment_ViewBinding<T extends ConfirmTicketFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, as are the two fields below.
   */
  private View viewTvPay;

  private View viewTvRemainCount;

  private View viewTvApplyForRefund;

  public ConfirmTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type.
    target.tvOriginCity = Utils.findRequiredViewAsType(source, R.id.tv_origin_city, "field 'tvOriginCity'", TextView.class);
    target.tvOriginCityAddress = Utils.findRequiredViewAsType(source, R.id.tv_origin_city_address, "field 'tvOriginCityAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDestCity = Utils.findRequiredViewAsType(source, R.id.tv_dest_city, "field 'tvDestCity'", TextView.class);
    target.tvDestCityAddress = Utils.findRequiredViewAsType(source, R.id.tv_dest_city_address, "field 'tvDestCityAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // Clickable views are fetched once as a plain View and then cast, so the same object receives
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, and the fragment's isFastClick check filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remain_count, "field 'tvRemainCount' and method 'onViewClicked'");
    target.tvRemainCount = Utils.castView(view, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
    viewTvRemainCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tvSeats'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.llSeats = Utils.findRequiredViewAsType(source, R.id.ll_seats, "field 'llSeats'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_for_refund, "field 'tvApplyForRefund' and method 'onViewClicked'");
    target.tvApplyForRefund = Utils.castView(view, R.id.tv_apply_for_refund, "field 'tvApplyForRefund'", TextView.class);
    viewTvApplyForRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOriginCity = null;
    target.tvOriginCityAddress = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvDestCity = null;
    target.tvDestCityAddress = null;
    target.recyclerView = null;
    target.tvTotalMoney = null;
    target.tvPay = null;
    target.tvPrice = null;
    target.tvRemainCount = null;
    target.tvSeats = null;
    target.imgStatus = null;
    target.llSeats = null;
    target.tvApplyForRefund = null;
    target.tvIntroduce = null;
    target.llBuy = null;
    target.headView = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvRemainCount.setOnClickListener(null);
    viewTvRemainCount = null;
    viewTvApplyForRefund.setOnClickListener(null);
    viewTvApplyForRefund = null;

    this.target = null;
  }
}
