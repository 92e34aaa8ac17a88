/*
 * Shows the passenger's balance and opens the recharge or balance-detail screens. onAttach builds
 * a WalletComponent that injects presenter and utils, so both exist before onCreateView and
 * onResume run. Each onResume asks the presenter to load the balance, which comes back through
 * showBalance. onPause unsubscribes the presenter, and views are bound in onCreateView and
 * released in onDestroyView.
 */
package dranonor.travel.passenger.module.menu.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.menu.wallet.balance.BalanceDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.PriceFormatter;

/**
 * description: 钱包Fragment<br/>
 */
public class WalletFragment extends BaseFragment implements WalletContract.WalletViewContract {
    @javax.inject.Inject
    WalletPresenter presenter;
    Unbinder unbinder;
    @javax.inject.Inject
    AppUtils utils;
    @BindView(R.id.title_bar)
    HeadView mTitleBar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    /**
     * The arguments bundle is empty; nothing in this class reads it.
     */
    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Binding must happen before initTitleBar, which uses mTitleBar; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initTitleBar();
        return rootView;
    }

    private void initTitleBar() {
        mTitleBar.init();
        // The title bar's right-hand action opens the balance detail screen.
        mTitleBar.setOnRightClickListener(new HeadView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                BalanceDetailActivity.start(getContext());
            }
        });

        if (AccountManager.getInstance().getAccount() == null) return;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, so each attach builds a new component and injects fresh values
        // into presenter and utils.
        WalletComponent component = WalletComponentImpl.builder()
                .setAppComponent(Application.initLogging())
                .setWalletModule(new WalletModule(this))
                .build();
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the load runs on every resume, the balance is fetched again each time the
        // fragment returns to the foreground, for example after the recharge screen closes.
        presenter.loadBalance();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the load in onResume, so a request still running when the fragment pauses
        // does not reach the view.
        presenter.unSubscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after super, so later code must not touch tvBalance or mTitleBar
        // once the view is destroyed.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked(View view) {
        // The switch on the view id allows more views to share this handler; only tv_recharge is
        // bound to it now.
        switch (view.getId()) {
            case R.id.tv_recharge:
                RechargeActivity.start(getContext(), false, "");
                break;

        }
    }

    @Override
    public void showBalance(PassengerEntity passengerEntity) {
        // PriceFormatter turns the balance value into the displayed text.
        tvBalance.setText(PriceFormatter.formatPrice(passengerEntity.getBalance()));
        TextUtils.isEmpty(passengerEntity.getRecharge());

    }
}
