/*
 * Shows the passenger's invoice balance and leads to trip-based, amount-based and history invoice
 * screens. onAttach injects an InvoicePresenter bound to this view. onResume starts the balance
 * load and onPause ends it. The presenter calls showInvoiceBalance, which stores the
 * PassengerEntity the entry rows rely on. The header's right action opens the invoice rule page.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice.HistoryInvoiceActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice.MoneyInvoiceActivity;
import dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice.RouteInvoiceActivity;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;

public class InvoiceFragment extends BaseFragment implements InvoiceContract.InvoiceView {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_max_invoice_money)
    TextView tvMaxInvoiceMoney;
    @BindView(R.id.ll_invoice_by_trip)
    LinearLayout llInvoiceByTrip;
    @BindView(R.id.ll_invoice_by_money)
    LinearLayout llInvoiceByMoney;
    @BindView(R.id.ll_invoice_history)
    LinearLayout llInvoiceHistory;
    @BindView(R.id.head_view)
    HeadView headView;
    @Inject
    InvoicePresenter presenter;

    /**
     * Null until the first balance load succeeds. onViewClicked ignores taps while it is null.
     */
    private PassengerEntity passengerEntity;
    /**
     * Released in onDestroyView, which also clears the bound view fields.
     */
    Unbinder unbinder;

    public static InvoiceFragment newInstance() {
        Bundle args = new Bundle();
        InvoiceFragment fragment = new InvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must follow ButterKnife.bind, because headView is null until binding sets it.
        initHeadView();
        return rootView;
    }

    private void initHeadView() {
        headView.setOnRightClickListener(this::openInvoiceRule);
    }

    /**
     * The url is read from AccountManager's current user info at the moment of the tap.
     */
    private void openInvoiceRule() {
        // Opens the invoice rule page from the app configuration.
        H5Activity.startWithType(getContext(), AgreementType.INVOICE_RULE,
                AccountManager.getInstance().getUserInfo().getInvoiceRuleUrl());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so presenter is set before
        // subscribe is first called. The module hands this fragment to the presenter as its view.
        DaggerInvoiceComponent.builder()
                .appComponent(Application.initLogging())
                .invoiceModule(new InvoiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance every time the fragment returns to the front. onPause calls
        // unsubscribe to end the load.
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
        unbinder.unbind();
    }

    @Override
    public void showInvoiceBalance(PassengerEntity passengerEntity) {
        this.passengerEntity = passengerEntity;
        // The balance is formatted by PriceFormatter.formatMoney. Then 元 is appended and
        // setTextSize(13) is applied through SpanBuilder before the text goes into
        // tvMaxInvoiceMoney.
        SpanBuilder.from("" + PriceFormatter.formatMoney(passengerEntity.getInvoiceBalance()))
                .append("元")
                .setTextSize(13, getContext())
                .into(tvMaxInvoiceMoney);
    }

    @OnClick({R.id.ll_invoice_by_trip, R.id.ll_invoice_by_money, R.id.ll_invoice_history})
    public void onViewClicked(View view) {
        // With no entity yet, all three rows do nothing, including history, which does not use the
        // entity.
        if (passengerEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_invoice_by_trip:
                RouteInvoiceActivity.start(getContext(), passengerEntity);
                break;
            case R.id.ll_invoice_by_money:
                MoneyInvoiceActivity.start(getActivity(), passengerEntity);
                break;
            case R.id.ll_invoice_history:
                HistoryInvoiceActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
