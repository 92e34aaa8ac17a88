/*
 * Shows the family-account list together with a low-balance notice bar. onCreate binds the views,
 * injects the presenter and wires the adapter and listeners, then asks the presenter for the
 * balance once. The kinship list itself reloads on every onResume and on pull-to-refresh. The
 * presenter calls back through showKinships() and setNoticeVisible(). Tapping a row opens its
 * detail screen, and the header's right button opens the bind screen.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.di.KinshipListComponentImpl;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.di.KinshipListModule;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.widget.HeadView;

public class KinshipListActivity extends BaseActivity implements KinshipListContract.View2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, KinshipListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_why)
    TextView mTvWhy;
    @BindView(R.id.rec_list)
    RecyclerView mRecList;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.ll_noice)
    LinearLayout mLlNoice;

    KinshipAdapter adapter;
    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;

    @Inject
    KinshipListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before injection and adapter setup, because the
        // adapter's empty view and the RecyclerView are bound fields.
        setContentView(R.layout.activity_kinship_list);
        ButterKnife.bind(this);
        KinshipListComponentImpl.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new KinshipListModule(this))
                .build().inject(this);
        adapter = new KinshipAdapter(this);
        adapter.setEmptyView(mTvEmpty);
        // Only clicks on the lay_item view inside a row reach onItemClick.
        adapter.setOnItemClickListener(R.id.lay_item,this::onItemClick);
        mRecList.setAdapter(adapter);
        mHeadView.setOnRightClickListener(this::registerNetworkReceiver);
        // Only the balance is requested here; the list load comes from onResume through
        // presenter.onStart(), so it runs on first display and again whenever the screen returns
        // to the foreground.
        presenter.start();
        // Pull-to-refresh reloads only the kinship list, not the balance; showKinships() turns the
        // spinner off again.
        swipeView.setOnRefreshListener(this::initLayoutParams);
    }

    private void onItemClick(int s, View v, KinshipVO item) {
        KinshipDetailActivity.start(this, item);
    }

    /**
     * Despite its name, this opens KinshipBindActivity; it is the header's right-button handler.
     */
    private void registerNetworkReceiver() {
        KinshipBindActivity.start(this);
    }

    /**
     * Despite its name, this is the swipe-refresh handler and only triggers a list reload.
     */
    private void initLayoutParams() {
        presenter.loadKinships();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setNoticeVisible(boolean needCharge) {
        // The presenter passes true when the balance is below 50, so the notice bar is shown then.
        int tnf = needCharge ? View.VISIBLE : View.GONE;
        mLlNoice.setVisibility(tnf);
    }

    @OnClick({R.id.img_close, R.id.tv_notice, R.id.tv_why})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.tv_notice:
                // The close icon and the notice text both dismiss the bar for this screen
                // instance; it can reappear if setNoticeVisible(true) is called again.
                mLlNoice.setVisibility(View.GONE);
                break;
            case R.id.tv_why:
                // The explanation page opens only when user info is loaded, because its URL comes
                // from that user info; otherwise the tap does nothing except being tracked.
                if (AccountManager.getInstance().getUserInfo() != null) {
                    H5Activity.startWithType(this, AgreementType.ABOUT_FAMILYACOUNT, AccountManager.getInstance().getUserInfo().getAboutFamilyAccountUrl());
                }
                break;
        }
        // Runs after the switch for every bound click, including the tv_why tap when user info is
        // absent.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showKinships(List<KinshipVO> kinships) {
        swipeView.setRefreshing(false);
        // Null is the presenter's error signal: the spinner is already stopped above, and the
        // current rows stay on screen instead of being cleared.
        if (kinships == null) {
            return;
        }
        adapter.setData(kinships);
    }
}
