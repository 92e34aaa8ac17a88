/*
 * Connects an InvoiceDetailActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity, and it attaches a click
 * listener that forwards route-info taps to onViewClick. unbind undoes all of this and may be
 * called only once; afterwards the binding keeps no reference to the activity or its views.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.detail;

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

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
    /**
     * Held so unbind can clear the same activity's fields. It is nulled at the end of unbind,
     * which also serves as the already-unbound marker.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener it was given.
     */
    private View routeInfoView;

    public InvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // Each lookup throws IllegalStateException, naming the field from the given description,
        // when the id is absent or the view has another type. A layout change that drops one of
        // these ids therefore fails at bind time.
        target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
        target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'tvTaxNum'", TextView.class);
        target.llTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'llTaxNum'", LinearLayout.class);
        target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
        target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.llElectronicEmail = Utils.findRequiredViewAsType(source, R.id.ll_electronic_email, "field 'llElectronicEmail'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        target.tvInvoiceHeaderType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_header_type, "field 'tvInvoiceHeaderType'", TextView.class);
        target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
        target.rl_detail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rl_detail'", RelativeLayout.class);
        target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.tvRouteCount = Utils.findRequiredViewAsType(source, R.id.tv_route_count, "field 'tvRouteCount'", TextView.class);
        target.tv_order_fp = Utils.findRequiredViewAsType(source, R.id.tv_order_fp, "field 'tv_order_fp'", TextView.class);

        // The description names the handler, so a missing route-info view is reported against
        // onViewClick.
        routeInfoView = Utils.findRequiredView(source, R.id.ll_route_info, "method 'onViewClick'");
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap does not run onViewClick twice.
        routeInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the views be collected even if the activity object outlives its
        // layout.
        target.headView = null;
        target.tvInvoiceStatus = null;
        target.tvInvoiceTitle = null;
        target.tvTaxNum = null;
        target.llTaxNum = null;
        target.tvInvoiceContent = null;
        target.tvInvoiceMoney = null;
        target.tvRemark = null;
        target.tvEmail = null;
        target.llElectronicEmail = null;
        target.tvPhone = null;
        target.tvInvoiceType = null;
        target.tvInvoiceHeaderType = null;
        target.llCompanyName = null;
        target.rl_detail = null;
        target.iv_detail = null;
        target.tv_detail = null;
        target.tvRouteCount = null;
        target.tv_order_fp = null;


        // The listener is detached before the reference is dropped, so the view no longer calls
        // back into the activity.
        routeInfoView.setOnClickListener(null);
        routeInfoView = null;

        this.target = null;
    }
}
