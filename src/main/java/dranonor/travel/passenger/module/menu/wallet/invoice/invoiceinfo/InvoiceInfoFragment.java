/*
 * The fragment gets its presenter through a Dagger component in onAttach, reads its arguments and
 * builds the form in onCreateView, and then asks the presenter for the last invoice. The presenter
 * answers through the View2 callbacks: showLastInvoice, showCompanies, showKpCode, showInvoice,
 * clearCompanies and reset. headerType, invoiceType and fillingTitle are shared between the click
 * handlers, the title watcher and those callbacks. A submit goes through confirmSubmit's checks,
 * then the TaxAlertDialog for company titles, then submit, which builds the parameter map for the
 * presenter. The presenter's subscription follows onResume and onPause.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.CompanyInfo;
import dranonor.travel.passenger.data.entity.InvoiceEntity;
import dranonor.travel.passenger.data.entity.InvoiceLastEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.wallet.invoice.InvoiceSuccessActivity;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.util.ortlistview.ClearEditText;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.PriceFormatter;

/**
 * 发票信息: the title, tax number, content and delivery of an invoice for the chosen trips (type 1,
 * uuid holds their uuids) or for an amount of the balance (type 2). Company titles are looked up
 * as the passenger types and fill the tax number; the last invoice's details are filled in at
 * start. A submitted invoice opens the success page and closes this screen with result 100, which
 * also closes the screen that chose the trips or the amount.
 */
public class InvoiceInfoFragment extends BaseFragment implements InvoiceInfoContract.View2,
        TaxAlertDialog.Listener {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String KEY_UUID = "KEY_INVOICE_UUIDS";
    private static final String KEY_TYPE = "KEY_INVOICE_TYPE";
    private static final String KEY_MONEY = "KEY_INVOICE_MONEY";
    private static final String KEY_PASSENGER = "KEY_PASSENGER_ENTITY";

    /**
     * headerType values: a company title with a tax number, a personal title.
     */
    private static final int HEADER_COMPANY = 1;
    private static final int HEADER_PERSONAL = 2;
    /**
     * invoiceType values: sent by email, mailed on paper.
     */
    private static final int INVOICE_ELECTRONIC = 1;
    private static final int INVOICE_PAPER = 2;

    /**
     * Set by the injection in onAttach, so it is ready by onCreateView.
     */
    @Inject
    InvoiceInfoPresenter presenter;

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_invoice_title)
    ClearEditText tvInvoiceTitle;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    ClearEditText tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_is_need_postage)
    TextView tvIsNeedPostage;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.ll_electronic_invoice)
    LinearLayout llElectronicInvoice;
    @BindView(R.id.ll_paper_invoice)
    LinearLayout llPaperInvoice;
    @BindView(R.id.rb_company_type)
    RadioButton rbCompanyType;
    @BindView(R.id.rb_personal_type)
    RadioButton rbPersonalType;
    @BindView(R.id.tv_tax_num)
    ClearEditText tvTaxNum;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.ed_email)
    ClearEditText etEmail;
    @BindView(R.id.ll_tax_num)
    LinearLayout llTaxNum;
    @BindView(R.id.ll_electronic_email)
    LinearLayout llElectronicEmail;
    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R.id.rg_title_type)
    RadioGroup rgTitleType;
    @BindView(R.id.tv_invoice_text)
    TextView tvInvoiceText;
    @BindView(R.id.rcv_company_hint)
    RecyclerView rcvCompanyHint;
    @BindView(R.id.tv_server_call)
    TextView tvServerCall;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Comma-separated trip uuids; used only when type is 1.
     */
    private String uuid;
    /**
     * 1 invoices trips by uuid; any other value invoices money.
     */
    private int type;
    private double money;
    private PassengerEntity passenger;
    /**
     * Starts as a company title and electronic invoice, matching what setupViews selects.
     */
    private int headerType = HEADER_COMPANY;
    private int invoiceType = INVOICE_ELECTRONIC;
    private CompanyHintAdapter companyAdapter;
    /**
     * Set while the title is filled in from a chosen company or the last invoice, so that the
     * change does not start a new company search.
     */
    private boolean fillingTitle;

    /**
     * The values live in the arguments Bundle, so they survive the fragment being recreated.
     * PassengerEntity must be Serializable to be stored this way.
     */
    public static InvoiceInfoFragment newInstance(String uuid, int type, double money, PassengerEntity passenger) {
        Bundle args = new Bundle();
        args.putString(KEY_UUID, uuid);
        args.putInt(KEY_TYPE, type);
        args.putDouble(KEY_MONEY, money);
        args.putSerializable(KEY_PASSENGER, passenger);
        InvoiceInfoFragment fragment = new InvoiceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injecting here, before onCreateView, ensures presenter is set when the view asks for the
     * last invoice.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerInvoiceInfoComponent.builder()
                .appComponent(Application.initLogging())
                .invoiceInfoModule(new InvoiceInfoModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Assumes the fragment came from newInstance; without arguments getArguments() is null and
        // this line throws.
        uuid = getArguments().getString(KEY_UUID);
        type = getArguments().getInt(KEY_TYPE);
        money = getArguments().getDouble(KEY_MONEY);
        passenger = (PassengerEntity) getArguments().getSerializable(KEY_PASSENGER);
        setupViews();
        // Called after setupViews, so the watcher and the fillingTitle guard are in place when
        // showLastInvoice fills the title.
        presenter.loadLastInvoice();
        return rootView;
    }

    private void setupViews() {
        headView.setTitle("开具发票");
        tvInvoiceMoney.setText("￥" + PriceFormatter.format(money));
        if (type == 1 && !TextUtils.isEmpty(uuid)) {
            // The count is the number of comma-separated parts. For example, "a,b,c" shows 共3个行程,
            // and "a,b," shows 2 because split drops trailing empty parts.
            tvOrderNum.setText("共" + uuid.split(",").length + "个行程");
        } else {
            ((View) tvOrderNum.getParent()).setVisibility(View.GONE);
        }
        if (passenger != null && !TextUtils.isEmpty(passenger.getMobile())) {
            tvPhone.setText(passenger.getMobile());
        }

        companyAdapter = new CompanyHintAdapter(getContext());
        companyAdapter.setOnItemClickListener((position, view, company) -> onCompanySelected(company));
        rcvCompanyHint.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvCompanyHint.setAdapter(companyAdapter);

        // Any checked id other than the personal button counts as a company title.
        rgTitleType.setOnCheckedChangeListener((group, checkedId) ->
                setHeaderType(checkedId == R.id.rb_personal_type ? HEADER_PERSONAL : HEADER_COMPANY));
        // The watcher also fires on setText calls made in code, which is why those calls raise
        // fillingTitle.
        tvInvoiceTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only company titles are looked up.
                if (!fillingTitle && headerType == HEADER_COMPANY) {
                    presenter.searchCompaniesDelayed(s.toString().trim());
                }
            }
        });

        // setChecked fires the group listener only when the state changes, so setHeaderType is
        // also called directly to make sure the tax row and state match.
        rbCompanyType.setChecked(true);
        setHeaderType(HEADER_COMPANY);
        setInvoiceType(INVOICE_ELECTRONIC);
    }

    /**
     * Switching to a personal title hides the tax number and the suggestions but keeps the tax
     * text; submit leaves it out for personal titles.
     */
    private void setHeaderType(int headerType) {
        this.headerType = headerType;
        llTaxNum.setVisibility(headerType == HEADER_COMPANY ? View.VISIBLE : View.GONE);
        if (headerType != HEADER_COMPANY) {
            clearCompanies();
        }
    }

    /**
     * An electronic invoice is sent to an email address; a paper one is mailed, free of postage
     * from the configured amount on.
     */
    private void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        boolean electronic = invoiceType == INVOICE_ELECTRONIC;
        llElectronicInvoice.setSelected(electronic);
        llPaperInvoice.setSelected(!electronic);
        llElectronicEmail.setVisibility(electronic ? View.VISIBLE : View.GONE);
        llAddressInfo.setVisibility(electronic ? View.GONE : View.VISIBLE);
        tvInvoiceText.setText(electronic ? "电子发票将发送至您的邮箱" : "纸质发票将邮寄至您填写的地址");
        if (electronic) {
            tvIsNeedPostage.setVisibility(View.GONE);
        } else {
            tvIsNeedPostage.setVisibility(View.VISIBLE);
            // With no config loaded, freeShipping stays null and the text is 包邮. For example, a
            // threshold of 50 and money of 30 shows the paid-on-delivery text, while money of 50
            // shows 包邮 because the check is strictly less than.
            Double freeShipping = SysConfigManager.getInstance().getConfig() == null ? null
                    : SysConfigManager.getInstance().getConfig().getFreeShippingAmount();
            if (freeShipping != null && money < freeShipping) {
                tvIsNeedPostage.setText("满￥" + PriceFormatter.format(freeShipping) + "包邮，本次邮费到付");
            } else {
                tvIsNeedPostage.setText("包邮");
            }
        }
    }

    /**
     * The guard stops the title change from starting a new search. The cursor then moves to the
     * end, and loadTaxInfo answers through showKpCode, which fills the tax number.
     */
    private void onCompanySelected(CompanyInfo company) {
        fillingTitle = true;
        tvInvoiceTitle.setText(company.name);
        tvInvoiceTitle.setSelection(tvInvoiceTitle.getText().length());
        fillingTitle = false;
        clearCompanies();
        presenter.loadTaxInfo(company.code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unsubscribe in onPause, so the presenter is subscribed only while the
        // fragment is resumed.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_select_area, R.id.tv_btn_submit, R.id.ll_electronic_invoice, R.id.ll_paper_invoice,
            R.id.tv_server_call, R.id.ll_route})
    @SensorsDataInstrumented
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_area:
                showAreaInput();
                break;
            case R.id.tv_btn_submit:
                confirmSubmit();
                break;
            case R.id.ll_electronic_invoice:
                setInvoiceType(INVOICE_ELECTRONIC);
                break;
            case R.id.ll_paper_invoice:
                setInvoiceType(INVOICE_PAPER);
                break;
            case R.id.tv_server_call:
                // The call starts only once CALL_PHONE is granted; otherwise the permission
                // message is passed on.
                requestPermission(new String[]{Manifest.permission.CALL_PHONE},
                        () -> PhoneUtils.callPhone(getContext(), getString(R.string.app_config_contact_us_phone)),
                        getString(R.string.open_call_permission));
                break;
            case R.id.ll_route:
                // Back to the trip list to change the chosen trips.
                getActivity().finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The area is free text. Cancel leaves it unchanged, and OK stores the trimmed input, so an
     * input of only spaces clears it.
     */
    private void showAreaInput() {
        EditText input = new EditText(getContext());
        input.setHint("省 市 区");
        input.setText(tvArea.getText());
        new AlertDialog.Builder(getContext())
                .setTitle("所在地区")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> tvArea.setText(input.getText().toString().trim()))
                .show();
    }

    /**
     * Checks the form; a company title is shown once more with its tax number before it is sent.
     */
    private void confirmSubmit() {
        // Checks run in this order: title, tax number for company titles, email or recipient plus
        // area and address, and then phone. The first failure shows a toast and stops.
        String title = tvInvoiceTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写发票抬头");
            return;
        }
        if (headerType == HEADER_COMPANY && TextUtils.isEmpty(tvTaxNum.getText().toString().trim())) {
            showToast("请填写税号");
            return;
        }
        if (invoiceType == INVOICE_ELECTRONIC) {
            String email = etEmail.getText().toString().trim();
            // The only email rule is a non-empty value containing @, so "a@b" passes.
            if (TextUtils.isEmpty(email) || !email.contains("@")) {
                showToast("请填写正确的邮箱");
                return;
            }
        } else {
            if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
                showToast("请填写收件人");
                return;
            }
            if (TextUtils.isEmpty(tvArea.getText().toString().trim())
                    || TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                showToast("请填写邮寄地址");
                return;
            }
        }
        if (TextUtils.isEmpty(tvPhone.getText().toString().trim())) {
            showToast("请填写手机号");
            return;
        }
        if (headerType == HEADER_COMPANY) {
            TaxAlertDialog dialog = TaxAlertDialog.newInstance(title, tvTaxNum.getText().toString().trim(),
                    "￥" + PriceFormatter.format(money));
            // The dialog reports back through onConfirm or onClose, and only onConfirm goes on to
            // submit.
            dialog.setListener(this);
            dialog.show(getChildFragmentManager(), "TaxAlertDialog");
        } else {
            submit();
        }
    }

    @Override
    public void onConfirm(TaxAlertDialog dialogFragment) {
        dialogFragment.dismiss();
        submit();
    }

    @Override
    public void onClose(TaxAlertDialog dialogFragment) {
        // Closing only dismisses the dialog; the form keeps its values for another try.
        dialogFragment.dismiss();
    }

    /**
     * For example, trips with a personal title sent by email give type, orderUuids, headerType,
     * header, content, remark, mobile, invoiceType and emailAddress. There is no dutyParagraph and
     * no postal fields.
     */
    private void submit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Trips go by their uuids, an amount of the balance by its value.
        if (type == 1) {
            params.put("orderUuids", uuid);
        } else {
            params.put("money", money);
        }
        params.put("headerType", headerType);
        params.put("header", tvInvoiceTitle.getText().toString().trim());
        if (headerType == HEADER_COMPANY) {
            params.put("dutyParagraph", tvTaxNum.getText().toString().trim());
        }
        // Unlike the other fields, content is sent without trimming.
        params.put("content", tvInvoiceContent.getText().toString());
        params.put("remark", etRemark.getText().toString().trim());
        params.put("mobile", tvPhone.getText().toString().trim());
        params.put("invoiceType", invoiceType);
        if (invoiceType == INVOICE_ELECTRONIC) {
            params.put("emailAddress", etEmail.getText().toString().trim());
        } else {
            params.put("recipient", tvName.getText().toString().trim());
            params.put("area", tvArea.getText().toString().trim());
            params.put("detailAddress", tvAddress.getText().toString().trim());
        }
        presenter.submitInvoice(params);
    }

    @Override
    public void showCompanies(List<CompanyInfo> response) {
        // A null or empty answer hides the suggestion list instead of showing an empty one.
        if (response == null || response.isEmpty()) {
            showEmpty();
            return;
        }
        // The list is copied into a new ArrayList before it goes to the adapter.
        companyAdapter.setData(new ArrayList<>(response));
        rcvCompanyHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKpCode(String kpCode) {
        // Fills the tax number with the value returned for the company picked in
        // onCompanySelected.
        tvTaxNum.setText(kpCode);
    }

    @Override
    public void showInvoice(InvoiceEntity entity) {
        startActivity(new Intent(getContext(), InvoiceSuccessActivity.class));
        // The result is set before finish so that it is delivered to the screen that opened this
        // one.
        getActivity().setResult(100);
        getActivity().finish();
    }

    /**
     * Fills the form with the last invoice's title and contact details.
     */
    @Override
    public void showLastInvoice(InvoiceLastEntity entity) {
        if (entity == null) {
            return;
        }
        // Only headerType 2 picks a personal title; any other value picks company. setChecked then
        // runs setHeaderType through the group listener.
        if (entity.getHeaderType() == HEADER_PERSONAL) {
            rbPersonalType.setChecked(true);
        } else {
            rbCompanyType.setChecked(true);
        }
        fillingTitle = true;
        tvInvoiceTitle.setText(entity.getHeader());
        fillingTitle = false;
        tvTaxNum.setText(entity.getDutyParagraph());
        // Content and mobile are replaced only when non-empty, so the layout's content and the
        // passenger's mobile stay otherwise. Tax number, email and remark are overwritten even
        // when empty.
        if (!TextUtils.isEmpty(entity.getContent())) {
            tvInvoiceContent.setText(entity.getContent());
        }
        etEmail.setText(entity.getEmailAddress());
        if (!TextUtils.isEmpty(entity.getMobile())) {
            tvPhone.setText(entity.getMobile());
        }
        etRemark.setText(entity.getRemark());
    }

    @Override
    public void clearCompanies() {
        companyAdapter.setData(new ArrayList<>());
        rcvCompanyHint.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        clearCompanies();
    }

    @Override
    public void reset() {
        fillingTitle = true;
        tvInvoiceTitle.setText("");
        fillingTitle = false;
        tvTaxNum.setText("");
        etRemark.setText("");
        etEmail.setText("");
        clearCompanies();
    }

    /**
     * The companies whose name starts with the typed title.
     */
    static class CompanyHintAdapter extends BaseAdapter2<CompanyInfo> {

        CompanyHintAdapter(Context context) {
            // Starts with an empty list; showCompanies and clearCompanies replace it through
            // setData.
            super(context, new ArrayList<>(), R.layout.item_company_hint);
        }

        @Override
        public void convert(ViewHolder holder, int viewType, int position, CompanyInfo item) {
            holder.setText(R.id.tv_name, item.name);
        }
    }
}
