/*
 * Shows the passenger's bank cards in a list and sends taps to the add, detail and help screens.
 * onCreate binds the views, injects the presenter through the card list component with this
 * activity as its view, and sets up the adapter. Each onResume makes the presenter load the cards,
 * which come back through showCards. The header's right action stays hidden until a load has
 * delivered a list, and it opens the input screen only while that list is empty.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.di.CardListModule;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.di.DaggerCardListComponent;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.widget.HeadView;

public class CardListActivity extends BaseActivity implements CardListContract.View2 {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.rec_list)
    RecyclerView mRecList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_why)
    TextView mTvWhy;

    CardListAdapter adapter;
    @Inject
    CardListPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);

        // Injection must finish here, before onResume, because onResume calls the injected
        // presenter.
        DaggerCardListComponent.builder()
                .setAppComponent(Application.initLogging())
                .setCardListModule(new CardListModule(this))
                .build().inject(this);

        // The action stays hidden until showCards runs, so it can't be used before the list is
        // known.
        mHeadView.setRightTxtVisibility(false);
        mHeadView.setOnRightClickListener(this::initLayoutParams);
        adapter = new CardListAdapter(this);
        adapter.setEmptyView(mTvEmpty);
        mRecList.setAdapter(adapter);
        // A tap on an item's lay_item view opens that card's detail screen.
        adapter.setOnChildClickListener(R.id.lay_item, (i, view, vo) -> onCardClicked(i, view, vo));
        mTvWhy.setOnClickListener(this::onWhyClicked);
    }

    // With a card already in the list a notice is shown instead of opening the input screen.
    private void initLayoutParams() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            showToast(R.string.card_add_notice);
        } else {
            CardInputActivity.start(this);
        }
    }

    private void onCardClicked(int i, View view, BankCardVO vo) {
        CardDetailActivity.start(this, vo);
    }

    @SensorsDataInstrumented
    private void onWhyClicked(View view) {
        // With no app configuration loaded the help page is not opened, but the click is still tracked.
        if (AccountManager.getInstance().getUserInfo() != null) {
            // The help page address is read from the same user info object that was just checked
            // for null.
            H5Activity.startWithType(this, AgreementType.ABOUT_BANKCARD, AccountManager.getInstance().getUserInfo().getAboutBankCardUrl());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the list after returning from the input or detail
        // screen.
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showCards(List<BankCardVO> vos) {
        // The action is shown even for an empty list. With zero cards it then starts
        // CardInputActivity; with one or more it shows card_add_notice.
        mHeadView.setRightTxtVisibility(true);
        adapter.setData(vos);
    }
}
