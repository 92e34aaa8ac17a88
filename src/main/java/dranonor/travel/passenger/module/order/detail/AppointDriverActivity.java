/*
 * Lists drivers the passenger can appoint and returns the choice to the caller. onCreate binds
 * views and injects the presenter with this activity as its view. It then wires the list and
 * refresh listener and triggers the first load. The presenter calls back showDrivers for a fresh
 * page, appendDrivers for later pages, and showDriver once a driver is chosen. showDriver finishes
 * with RESULT_OK and the driver in the "driver" extra, while the no-appointment text finishes with
 * RESULT_OK and no such extra.
 */
package dranonor.travel.passenger.module.order.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class AppointDriverActivity extends BaseActivity implements
        AppointDriverContract.View2 {
    /**
     * Request code offered to callers that start this screen for a result; it is not read inside
     * this class.
     */
    public static final int REQUEST_CODE = 1030;

    @BindView(R.id.refresh_driver)
    ExRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_driver_appoint_notice)
    TextView tv_driver_appoint_notice;
    @BindView(R.id.tv_no_appint)
    TextView tv_no_appint;
    @Inject
    AppointDriverPresenter presenter;

    private DriverAppointAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_driver);
        // Binding must happen before any method that touches the bound views, including
        // initLayoutParams.
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setDarkMode(this, true);

        // Injection must precede initLayoutParams and registerNetworkReceiver, since both call
        // into presenter.
        DaggerAppointDriverComponent
                .builder()
                .appComponent(Application.initLogging())
                .appointDriverModule(new AppointDriverModule(this))
                .build()
                .inject(this);

        initLayoutParams();
        registerNetworkReceiver();
    }

    private void initLayoutParams()
    {
        adapter = new DriverAppointAdapter(this);
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<DriverAppointEntity>() {
            @Override
            public void onClick(int layoutPosition, View clickView, DriverAppointEntity dataT) {
                // Selection is delegated to the presenter, which reports back through showDriver.
                presenter.onDriverSelected(dataT);
            }
        });
        tv_no_appint.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishes with RESULT_OK but no "driver" extra, so the caller can tell "no
                // appointment" from a selection only by that missing extra.
                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void registerNetworkReceiver()
    {
        // Refresh maps onRefresh() to loadDrivers() and onLoadMore() to loadMoreDrivers(). The listener
        // is set before the first load below.
        refreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadDrivers();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMoreDrivers();
            }
        });

        presenter.loadDrivers();
    }

    @Override
    public void showDrivers(List<DriverAppointEntity> e) {
        // Null or empty input shows the empty layout and hides the list; adapter data and the
        // no-more-data flag are left as they were.
        if (e != null && e.size() > 0)
        {
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            adapter.setData(e);
            adapter.refresh();
            // Clears the end-of-data flag so load-more can fire again after a fresh first page.
            refreshView.setNoMoreData(false);
        }
        else
        {
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendDrivers(List<DriverAppointEntity> e) {
        // Unlike showDrivers, this has no null check; an empty page marks the end of data and
        // stops further load-more calls.
        if (e.size() > 0)
        {
            adapter.addData(e);
            adapter.refresh();
            refreshView.setNoMoreData(false);
        }
        else
            refreshView.setNoMoreData(true);
    }

    @Override
    public void showDriver(DriverAppointEntity e) {
        // Reuses the launching intent, so its original extras travel back with the "driver" extra.
        Intent intent = getIntent();
        intent.putExtra("driver", e);
        setResult(RESULT_OK, intent);
        finish();
    }
}
