/*
 * Lets a passenger enter an invoice amount, checks it against the available invoice balance and a
 * lowest amount, then opens InvoiceInfoActivity with that amount. The passenger comes from the
 * fragment arguments. The lowest and free-shipping amounts start at 50 and 300 and are replaced by
 * SysConfigManager values when present; both feed the hint text, and the lowest amount also feeds
 * the check. A text watcher and an input filter limit what can be typed, and the next button is
 * enabled only for a non-zero number. The presenter is injected in onAttach and is subscribed and
 * unsubscribed with onResume and onPause.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo.InvoiceInfoActivity;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.PriceFormatter;

public class MoneyInvoiceFragment extends BaseFragment implements MoneyInvoiceContract.View2 {

    public static final int REQUEST_CODE = 1;

    @Inject
    MoneyInvoicePresenter presenter;

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.tv_is_need_postage)
    TextView tvIsNeedPostage;
    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.tv_btn_next)
    TextView tvBtnNext;

    Unbinder unbinder;
    private PassengerEntity passenger;
    private double minAmount = 50;//最低开票金额,小于此不能开票
    private double maxAmount = 300;//包邮金额

    public static MoneyInvoiceFragment newInstance(PassengerEntity passengerEntity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PASSENGER_ENTITY",passengerEntity);
        MoneyInvoiceFragment moneyInvoiceFragment = new MoneyInvoiceFragment();
        moneyInvoiceFragment.setArguments(bundle);
        return moneyInvoiceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice_money, container, false);
        // Read before setupViews, which skips the limits and balance text when no entity was
        // passed.
        passenger = (PassengerEntity) getArguments().getSerializable("KEY_PASSENGER_ENTITY");
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        headView.setOnRightClickListener(() -> openInvoiceRule());
        if (passenger != null){
            double amount = passenger.getInvoiceBalance();
            // The config values are strings, so a non-numeric one makes Double.valueOf throw
            // NumberFormatException here.
            if (SysConfigManager.getInstance().getConfig().getFreeShippingAmount()!=null)
                maxAmount = Double.valueOf(SysConfigManager.getInstance().getConfig().getFreeShippingAmount());
            if (SysConfigManager.getInstance().getConfig().getLowestAmount()!=null)
                minAmount = Double.valueOf(SysConfigManager.getInstance().getConfig().getLowestAmount());
            // With the defaults this reads "￥50.0起开票，￥300.0起包邮…", because doubles print with a
            // trailing ".0".
            tvIsNeedPostage.setText("￥"+minAmount+"起开票，￥"+maxAmount+"起包邮，可开票额度￥" + PriceFormatter.format(amount));
        }
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared, so the field never starts with a dot.
                if (s.toString().length() == 1 && ".".equals(s.toString())){
                    editMoney.setText("");
                }
                // When the sixth character is a dot, as in "12345.", the text is cut back to
                // "12345" with the cursor at the end, because no decimal could follow within the
                // six-character limit.
                if (s.toString().length() == 6 &&s.toString().endsWith(".")){
                    editMoney.setText(s.toString().substring(0,5));
                    editMoney.setText(s.subSequence(0,5));
                    editMoney.setSelection(s.subSequence(0,5).length());
                }
                // A zero followed by a digit, as in "05", is cut back to "0", so a leading zero
                // can only be followed by a dot.
                if (s.toString().length() == 2 &&s.toString().startsWith("0")&&!s.toString().endsWith(".")){
                    editMoney.setText(s.subSequence(0,1));
                    editMoney.setSelection(s.subSequence(0,1).length());
                }

            }
            @Override
            public void afterTextChanged(Editable s) {
                // "0" or "0.0" keeps the button disabled. Text that fails to parse leaves the
                // button as it was, because the exception is only printed.
                try {
                    if (!editMoney.getText().toString().isEmpty()&&
                            Double.valueOf(editMoney.getText().toString()) != 0) {
                        tvBtnNext.setEnabled(true);
                    } else {
                        tvBtnNext.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        // Filters apply in array order, so the decimal limit runs before the six-character length
        // cap on each edit.
        editMoney.setFilters(new InputFilter[]{moneyFilter,new InputFilter.LengthFilter(6)});
    }

    //已有小数点时限制只能输入一位小数
    InputFilter moneyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source and are always allowed.
            if ("".equals(source.toString())) {
                return null;
            }
            // With dest "12.5" the split yields one decimal digit, so diff is 1 and a single
            // character typed after the dot is cut to nothing. With dest "12." the split has one
            // part, so the first decimal is accepted. Text typed before the dot is let through.
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1 && dstart > dValue.indexOf(".")) {
                String dotValue = splitArray[1];
                int diff = (dotValue.length() + 1) - 1;
                if (diff > 0) {
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };

    /**
     * Opens the invoice rules page in H5Activity with the URL stored on the current user's info;
     * the head view's right action triggers it.
     */
    private void openInvoiceRule() {
        H5Activity.startWithType(getContext(), AgreementType.INVOICE_RULE,
                AccountManager.getInstance().getUserInfo().getInvoiceRuleUrl());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a new component on every attach and injects the presenter, with this fragment
        // given to MoneyInvoiceModule as its view, so the presenter exists before onResume calls
        // it.
        DaggerMoneyInvoiceComponent.builder().setAppComponent(Application.initLogging())
                .setModule(new MoneyInvoiceModule(this))
                .build().inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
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
        // Clears the ButterKnife bindings, so view fields are null until onCreateView binds them
        // again.
        unbinder.unbind();
    }

    @Override
    public void onSaveSuccess() {
        showToast("开票成功");
        // Closes the hosting activity right after the toast.
        getActivity().finish();
    }

    private boolean validateAmount() {
        // The balance check runs first, so an amount both over the balance and under the minimum
        // shows only the balance message. Example: balance 40, minimum 50, amount 45 shows the
        // balance message.
        Double amount = Double.valueOf(editMoney.getText().toString());
        if (amount > passenger.getInvoiceBalance()){
            showToast("开票金额不能大于可开票额度");
            return false;
        }
        if (minAmount>amount){
            showToast("开票金额不能少于"+minAmount+"元");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_btn_next)
    public void onViewClicked() {
        // Nothing opens when validateAmount has already shown a message; otherwise the amount is
        // parsed again for the next screen.
        if (validateAmount())
            InvoiceInfoActivity.startWithActivity(getActivity(),null,2, Double.valueOf(editMoney.getText().toString()),passenger);
    }
}
