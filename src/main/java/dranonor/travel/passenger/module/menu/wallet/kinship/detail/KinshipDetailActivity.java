/*
 * Shows one kinship record and its orders. start puts a KinshipVO into the intent; onCreate binds
 * views, builds KinshipDetailComponent to inject the presenter, wires the order adapter, then
 * hands the record to the presenter. The presenter calls back through View2: showKinship fills the
 * header, showOrders fills the list and initLayoutParams closes the screen. Lifecycle calls are
 * passed on, so orders reload on each onResume, the load subscription is dropped in onStop, and
 * the presenter's EventBus registration ends in onDestroy.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.KinshipTextFormatter;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.di.KinshipDetailComponent;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.di.KinshipDetailModule;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditActivity;
import dranonor.travel.passenger.module.vo.KinshipOrderVO;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.widget.HeadView;

public class KinshipDetailActivity extends BaseActivity  implements KinshipDetailContract.View2{
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_abbr)
    TextView mTvAbbr;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.lay_item)
    LinearLayout mLayItem;
    @BindView(R.id.rec_list)
    RecyclerView mRecList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    KinshipOrderAdapter adapter;

    @Inject
    KinshipDetailPresenter presenter;

    public static void start(Context context, KinshipVO kinship) {
        Intent intent = new Intent(context, KinshipDetailActivity.class);
        // The "data" key must match the one read in onCreate; KinshipVO travels as a Serializable
        // extra.
        intent.putExtra("data", kinship);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinship_detail);
        ButterKnife.bind(this);
        // Injection must follow ButterKnife.bind and come before any use of presenter below, which
        // stays null until inject runs; the module gets this activity as its View2.
        KinshipDetailComponent.builder()
                .appComponent(Application.initLogging())
                .kinshipDetailModule(new KinshipDetailModule(this))
                .build()
                .inject(this);

        // The head view's right action opens KinshipEditActivity for the current record through
        // registerNetworkReceiver.
        mHeadView.setOnRightClickListener(()->{
            registerNetworkReceiver();
        });

        adapter = new KinshipOrderAdapter(KinshipDetailActivity.this);
        // The adapter takes charge of mTvEmpty as its empty view.
        adapter.setEmptyView(mTvEmpty);

        mRecList.setAdapter(adapter);
        mRecList.setNestedScrollingEnabled(false);

        KinshipVO vo = (KinshipVO) getIntent().getSerializableExtra("data");
        // bindKinship shows the header at once and registers the presenter on EventBus; orders are
        // loaded later, in onResume. A missing extra gives null, which the presenter keeps and
        // skips.
        presenter.bindKinship(vo);
    }

    private void registerNetworkReceiver() {
        // Nothing opens when no record was bound, for example when the intent lacked the extra.
        if (presenter.getKinship() == null) return;
        KinshipEditActivity.start(KinshipDetailActivity.this,presenter.getKinship());
    }

    @Override
    protected void onResume() {
        super.onResume();
       // presenter.onStart loads orders, so coming back from the edit screen refreshes the list.
       presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in bindKinship.
        presenter.onStop();
    }

    @Override
    public void showKinship(KinshipVO kinship) {
        if (kinship == null) return;
        String name = "";
        String phone = "";
        String tips2 = "";
        // The payer sees the beneficiary, the beneficiary sees the payer
        if (kinship.isPayer == 1) {
            name = kinship.benificiaryName;
            phone = kinship.benificiaryPhone;
            tips2 = "";
        } else {
            name = kinship.payerName;
            phone = kinship.payerPhone;
            tips2 = "";
        }
        // The avatar text is the last character of the name, e.g. "Lin" shows "n"; a null or empty
        // name shows a single space.
        char last = ' ';
        if (!TextUtils.isEmpty(name)) {
            last = name.charAt(name.length() - 1);
        }
        mTvAbbr.setText(String.valueOf(last));
        String formatPhone = PhoneUtils.format(phone);
        mTvInfo.setText(KinshipTextFormatter.format2(
                name,
                formatPhone,
                kinship.times,
                tips2,
                kinship.money));
    }

    @Override
    public void showOrders(List<KinshipOrderVO> orders) {
        // A null or empty list hides the RecyclerView so the adapter's empty view can show; the
        // data is still passed on so the adapter updates.
        mRecList.setVisibility((orders != null && orders.size() > 0) ? View.VISIBLE : View.GONE);
        adapter.setData(orders);
    }

    @Override
    public void initLayoutParams() {
        // Reached when the presenter gets a type 3 event for this record; it closes the screen.
        finish();
    }
}
