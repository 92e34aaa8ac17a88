/*
 * Shows one driver's profile, loaded by the uuid that start() puts in the "DRIVERUUID" extra.
 * onCreate injects the presenter, shows a zero evaluation count and hands the uuid to
 * presenter.onDriverIdLoaded. The presenter answers through showDetail, which fills the avatar,
 * name, statistics, tag list and favorite button. Clicking the button sends the driver uuid and
 * the current collectStatus to the presenter. initLayoutParams, part of the view contract, flips
 * collectStatus and restyles the button.
 */
package dranonor.travel.passenger.module.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.DriverDetailEntity;
import dranonor.travel.passenger.util.StatusBarUtils;

public class DriverDetailActivity extends BaseActivity implements
        DriverDetailContract.View2 {
    @BindView(R.id.iv_driver)
    ImageView iv_driver;
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_service_score)
    TextView tv_service_score;
    @BindView(R.id.tv_single_stroke)
    TextView tv_single_stroke;
    @BindView(R.id.tv_days_dranonor)
    TextView tv_days_dranonor;
    @BindView(R.id.tv_driver_eva)
    TextView tv_driver_eva;
    @BindView(R.id.tv_driver_collection)
    TextView tv_driver_collection;
    @BindView(R.id.rcv_driver_eva)
    RecyclerView rcv_driver_eva;

    @Inject
    SpecialDetailPresenter presenter;
    /**
     * Favorite state: 0 shows "收藏管家" (favorite), 1 shows "取消收藏" (unfavorite), and any other value
     * hides the button; it is set by showDetail and flipped by initLayoutParams.
     */
    private int collectStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_detail2);
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setDarkMode(this, true);

        DaggerDriverDetailComponent
                .builder()
                .appComponent(Application.initLogging())
                .driverDetailModule(new DriverDetailModule(this))
                .build()
                .inject(this);

        String uuid = getIntent().getStringExtra("DRIVERUUID");
        // Placeholder count of 0 until showDetail writes the real number of rated orders.
        tv_driver_eva.setText(String.format(getResources().getString(R.string.passenger_evaluation), 0));
        presenter.onDriverIdLoaded(uuid);
    }

    @Override
    public void initLayoutParams() {
        // Any nonzero value counts as favorited and becomes 0, so 1 becomes 0, 0 becomes 1, and 2
        // also becomes 0.
        if (collectStatus == 0) {
            collectStatus = 1;
            showToast("已收藏");
            tv_driver_collection.setText("取消收藏");
            tv_driver_collection.setBackgroundResource(R.drawable.shape_gray_8r_2);
            tv_driver_collection.setTextColor(getResources().getColor(R.color.black_222222));
        } else {
            collectStatus = 0;
            showToast("已取消");
            tv_driver_collection.setText("收藏管家");
            tv_driver_collection.setBackgroundResource(R.drawable.shape_black_8r_2);
            tv_driver_collection.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Callers should launch through this method so the extra key matches the one onCreate reads.
     */
    public static void start(Context context, String uuid) {
        Intent intent = new Intent(context, DriverDetailActivity.class);
        intent.putExtra("DRIVERUUID", uuid);
        context.startActivity(intent);
    }


    @Override
    public void showDetail(DriverDetailEntity e) {
        // Needs e.getDriver() and e.getDriverStatistics() to be non-null, since neither is
        // checked; the placeholder shows until the avatar loads.
        com.bumptech.glide.Glide.with(DriverDetailActivity.this).load(e.getDriver().getAvatar()).placeholder(R.drawable.icon_shijitouxiang).into(iv_driver);
        tv_driver_name.setText(e.getDriver().getName());
        DriverDetailEntity.DriverStatistics statistics = e.getDriverStatistics();
        // A null or empty score shows 统计中 ("counting") instead.
        if (!TextUtils.isEmpty(statistics.getOrderScore())) {
            tv_service_score.setText(statistics.getOrderScore());
        } else {
            tv_service_score.setText("统计中");
        }
        tv_driver_eva.setText(String.format(getResources().getString(R.string.passenger_evaluation), e.getRateOrders()));
        tv_single_stroke.setText(statistics.getFinishOrders());
        tv_days_dranonor.setText(statistics.getWorkDays());

        // A new adapter is made on every call, so a repeated showDetail replaces the tags rather
        // than appending them.
        TagAdapter tagAdapter = new TagAdapter(this, R.layout.item_eva);
        rcv_driver_eva.setAdapter(tagAdapter);
        tagAdapter.setData(e.getDriverRateTags());

        // The server value overrides any state toggled locally before this call.
        collectStatus = e.getIsCollect();

        if (collectStatus == 0) {
            tv_driver_collection.setText("收藏管家");
            tv_driver_collection.setBackgroundResource(R.drawable.shape_black_8r_2);
            tv_driver_collection.setTextColor(getResources().getColor(R.color.white));
        } else if (collectStatus == 1) {
            tv_driver_collection.setText("取消收藏");
            tv_driver_collection.setBackgroundResource(R.drawable.shape_gray_8r_2);
            tv_driver_collection.setTextColor(getResources().getColor(R.color.black_222222));
        } else {
            // A value other than 0 or 1 hides the button; its click listener is still attached
            // below.
            tv_driver_collection.setVisibility(View.GONE);
        }

        tv_driver_collection.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // A double click is only tracked, so one tap cannot send two toggle requests.
                if (isDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // collectStatus is read at click time, so after initLayoutParams flips it, the
                // next click sends the new value.
                presenter.onDriverLoadFailed(e.getDriver().getUuid(), collectStatus);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
