/*
 * Binds InvoiceInfoFragment's view fields from its inflated layout and routes clicks on six views
 * to the fragment's single onViewClicked(View). Those six are the area selector, the submit
 * button, the electronic and paper invoice options, the service call text and the route row. The
 * constructor does all lookups at once, and each clickable view is also kept in a private field so
 * unbind() can detach its listener later. unbind() clears every fragment field and listener and
 * then forgets the target, so it can run only once per binding.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.util.ortlistview.ClearEditText;
import dranonor.travel.passenger.widget.HeadView;

/**
 * The type parameter lets the same binding fill any subclass of InvoiceInfoFragment.
 */
public class InvoiceInfoFragment_ViewBinding<T extends InvoiceInfoFragment> implements Unbinder {
  protected T target;

  /**
   * These raw view references exist only so unbind() can remove the click listeners. The fragment
   * fields alone would not be enough, because ll_route has no field.
   */
  private View viewSelectArea;

  private View viewBtnSubmit;

  private View viewElectronicInvoice;

  private View viewPaperInvoice;

  private View viewServerCall;

  private View viewRoute;

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException when an id is
   * missing from the layout or the view is not of the given class. The quoted description appears
   * in that error message.
   */
  public InvoiceInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", ClearEditText.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ClearEditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Clickable views follow one pattern: find the view, cast it into the fragment field, keep it
    // for unbind(), then attach a DebouncingOnClickListener. That listener drops a second tap that
    // arrives before the main thread has re-enabled clicks. The flag is shared by all such
    // listeners, so a quick tap on another debounced view is dropped too.
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
    target.llSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvIsNeedPostage = Utils.findRequiredViewAsType(source, R.id.tv_is_need_postage, "field 'tvIsNeedPostage'", TextView.class);
    // The submit button uses the same onViewClicked, so the fragment must tell the views apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The electronic and paper invoice options are both clickable rows, unlike the radio buttons
    // below.
    view = Utils.findRequiredView(source, R.id.ll_electronic_invoice, "field 'llElectronicInvoice' and method 'onViewClicked'");
    target.llElectronicInvoice = Utils.castView(view, R.id.ll_electronic_invoice, "field 'llElectronicInvoice'", LinearLayout.class);
    viewElectronicInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paper_invoice, "field 'llPaperInvoice' and method 'onViewClicked'");
    target.llPaperInvoice = Utils.castView(view, R.id.ll_paper_invoice, "field 'llPaperInvoice'", LinearLayout.class);
    viewPaperInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons, the radio group and the input fields are bound as fields only; no
    // listener is attached to them here.
    target.rbCompanyType = Utils.findRequiredViewAsType(source, R.id.rb_company_type, "field 'rbCompanyType'", RadioButton.class);
    target.rbPersonalType = Utils.findRequiredViewAsType(source, R.id.rb_personal_type, "field 'rbPersonalType'", RadioButton.class);
    target.tvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'tvTaxNum'", ClearEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'etEmail'", ClearEditText.class);
    target.llTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'llTaxNum'", LinearLayout.class);
    target.llElectronicEmail = Utils.findRequiredViewAsType(source, R.id.ll_electronic_email, "field 'llElectronicEmail'", LinearLayout.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    target.rgTitleType = Utils.findRequiredViewAsType(source, R.id.rg_title_type, "field 'rgTitleType'", RadioGroup.class);
    target.tvInvoiceText = Utils.findRequiredViewAsType(source, R.id.tv_invoice_text, "field 'tvInvoiceText'", TextView.class);
    target.rcvCompanyHint = Utils.findRequiredViewAsType(source, R.id.rcv_company_hint, "field 'rcvCompanyHint'", RecyclerView.class);
    // The service call text is both a field and a click source, handled like the rows above.
    view = Utils.findRequiredView(source, R.id.tv_server_call, "field 'tvServerCall' and method 'onViewClicked'");
    target.tvServerCall = Utils.castView(view, R.id.tv_server_call, "field 'tvServerCall'", TextView.class);
    viewServerCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // ll_route is bound only for its click. No fragment field receives it, which is why unbind()
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.ll_route, "method 'onViewClicked'");
    viewRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once per binding, after which the fragment's view fields are null
   * again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so misuse shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceContent = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.llSelectArea = null;
    target.tvAddress = null;
    target.tvIsNeedPostage = null;
    target.tvBtnSubmit = null;
    target.llElectronicInvoice = null;
    target.llPaperInvoice = null;
    target.rbCompanyType = null;
    target.rbPersonalType = null;
    target.tvTaxNum = null;
    target.etRemark = null;
    target.etEmail = null;
    target.llTaxNum = null;
    target.llElectronicEmail = null;
    target.llAddressInfo = null;
    target.rgTitleType = null;
    target.tvInvoiceText = null;
    target.rcvCompanyHint = null;
    target.tvServerCall = null;
    target.tvOrderNum = null;

    // Removing each listener breaks the link from a surviving view back to the fragment, which
    // each anonymous listener holds through the captured target.
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewElectronicInvoice.setOnClickListener(null);
    viewElectronicInvoice = null;
    viewPaperInvoice.setOnClickListener(null);
    viewPaperInvoice = null;
    viewServerCall.setOnClickListener(null);
    viewServerCall = null;
    viewRoute.setOnClickListener(null);
    viewRoute = null;

    // Clearing target marks the binding as used, which is what the check at the top of unbind()
    // tests.
    this.target = null;
  }
}
