/*
 * Shows a cost breakdown as a list with a total above it, in one of two modes chosen by its
 * arguments. With an order UUID, it asks the injected presenter to load costs on each resume and
 * renders the result in showCost. Without one, it builds rows locally from a serialized FareEntity
 * plus an optional schedule fare and coupon. onAttach builds the component that injects the
 * presenter, onCreateView binds views and reads arguments, and the price-rule button opens a web
 * page whose query depends on the same mode.
 */
package dranonor.travel.passenger.module.order.costdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.car.AppConfig;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.entity.CostItemEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.module.order.costdetail.adapter.CostDetailAdapter;
import dranonor.travel.passenger.module.vo.CostItemsVO;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.utils.PriceFormatter;
import dranonor.travel.utils.SpanBuilder;

public class CostDetailFragment extends BaseFragment implements CostDetailContract.CostDetailView {

    private static final String KEY_CAR_TYPE = "CAR_TYPE";  // 车型
    private static final String KEY_ORDER_UUID = "ORDER_UUID";  // 订单
    private static final String KEY_COUPON_UUID = "KEY_COUPONUUID";  //优惠卷
    private static final String KEY_FARE_ENTITY = "KEY_FARE_ENTITY";  // 价格查询信息
    private static final String KEY_SCHEDULE_FARE = "KEY_SCHEDULEFARE";  // 调度费
    private static final String KEY_TYPE_TIME = "KEY_TYPETIME";


    /**
     * In order mode the coupon UUID is stored in the arguments but read only in onResume, where it
     * decides whether showCost adds a coupon row.
     */
    public static CostDetailFragment newInstance(String carType, String orderUuid, String couponUuid) {
        Bundle args = new Bundle();
        args.putString(KEY_CAR_TYPE, carType);
        args.putString(KEY_ORDER_UUID, orderUuid);
        args.putString(KEY_COUPON_UUID, couponUuid);

        CostDetailFragment fragment = new CostDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CostDetailFragment newInstanceWithFare(String carType, FareEntity fareEntity, int scheduleFarePrice) {
        Bundle args = new Bundle();
        args.putString(KEY_CAR_TYPE, carType);
        args.putSerializable(KEY_FARE_ENTITY, fareEntity);
        args.putInt(KEY_SCHEDULE_FARE, scheduleFarePrice);

        CostDetailFragment fragment = new CostDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CostDetailFragment newInstanceWithFareAndType(String carType, FareEntity fareEntity, int scheduleFarePrice, int typeTime) {
        Bundle args = new Bundle();
        args.putString(KEY_CAR_TYPE, carType);
        args.putSerializable(KEY_FARE_ENTITY, fareEntity);
        args.putInt(KEY_SCHEDULE_FARE, scheduleFarePrice);
        args.putInt(KEY_TYPE_TIME, typeTime);

        CostDetailFragment fragment = new CostDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.refresh_view)
    RecyclerView refreshView;

    @Inject
    CostDetailPresenter presenter;

    private CostDetailAdapter adapter;
    private String orderUuid;
    private String couponUuid;
    @BindView(R.id.tv_goto_price)
    TextView tvGotoPrice;
    private String carType;
    private int typeTime;
    @BindView(R.id.tvFaveType)
    TextView tvFaveType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_costdetail, container, false);
        ButterKnife.bind(this, rootView);

        // Missing keys read as null for strings and 0 for typeTime. The coupon UUID, fare entity
        // and schedule fare are read later, in onResume.
        orderUuid = getArguments().getString(KEY_ORDER_UUID);
        carType = getArguments().getString(KEY_CAR_TYPE);
        typeTime = getArguments().getInt(KEY_TYPE_TIME);
        initViews();
        return rootView;
    }

    private void initViews() {
        adapter = new CostDetailAdapter(getContext());

        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setAdapter(adapter);
        // The title reflects the mode: no order UUID means an estimate, otherwise the order's cost
        // detail.
        if (orderUuid == null) {
            tvFaveType.setText(R.string.valuation_fare);
        } else {
            tvFaveType.setText(R.string.cost_detail);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreateView and onResume, so presenter is set by the time they use it.
        // Every attach builds a new component, module and presenter, with this fragment as the
        // view.
        DaggerCostDetailComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new CostDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Both modes redo their work on every resume. Order mode starts a new presenter load, and
        // estimate mode rebuilds the total and rows from the arguments.
        if (!TextUtils.isEmpty(orderUuid)) {
            couponUuid = getArguments().getString(KEY_COUPON_UUID);
            presenter.loadCost(carType, orderUuid, couponUuid);
        } else {
            FareEntity fareEntity = (FareEntity) getArguments().getSerializable(KEY_FARE_ENTITY);
            int actualSchedulePrice = getArguments().getInt(KEY_SCHEDULE_FARE);

            if (fareEntity != null) {
                // The displayed total is totalFare plus the schedule fare minus the coupon, with a
                // null coupon counted as 0. For example, 30.5 + 5 - 10 gives 25.5, which
                // PriceFormatter formats before the currency suffix is appended at text size 14.
                double couponMoney = fareEntity.getCouponMoney() == null ? 0 : fareEntity.getCouponMoney();
                SpanBuilder.of(PriceFormatter.format(fareEntity.getTotalFare() + actualSchedulePrice - couponMoney) + "")
                        .append("元")
                        .textSize(14, getContext())
                        .into(tvMoney);

                // Rows are built only when the entity carries cost items; otherwise the total is
                // still shown but no list is handed to the adapter.
                if (fareEntity.getCostItemBean() != null) {
                    List<CostItemsVO> costItems = new ArrayList<>();
                    for (CostItemEntity entity : fareEntity.getCostItemBean()) {
                        costItems.add(CostItemsVO.createFrom(entity));
                    }
                    // A schedule row is appended only for a nonzero schedule fare. A coupon row,
                    // marked with isCounpon 1 and a leading minus sign, is appended whenever the
                    // coupon amount is non-null, even if it is zero.
                    if (actualSchedulePrice != 0) {
                        //调度费
                        CostItemsVO scheduleEntity = new CostItemsVO();
                        scheduleEntity.setCost(PriceFormatter.format((double) actualSchedulePrice));
                        scheduleEntity.setIsCounpon(0);
                        scheduleEntity.setItem("调度费");
                        costItems.add(scheduleEntity);
                    }
                    if (fareEntity.getCouponMoney() != null) {
                        CostItemsVO entity = new CostItemsVO();
                        entity.setCost("-" + PriceFormatter.format(fareEntity.getCouponMoney()));
                        entity.setIsCounpon(1);
                        entity.setItem("优惠券抵扣");
                        costItems.add(entity);
                    }
                    adapter.setAll(costItems);
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @OnClick(R.id.tv_goto_price)
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tv_goto_price) {
            // Without a loaded config there is no pricing-rule base URL, so the click triggers a
            // config load instead and opens nothing; a later click can then succeed.
            if (AccountManager.getInstance().getConfig() != null) {
                // The query carries carType as busiUuid, the app id and isDriver=1, then orderUuid
                // in order mode or typeTime in estimate mode. For example, with no order UUID it
                // reads base?busiUuid=X&appid=A&isDriver=1&typeTime=2.
                String presentCityUrl = AccountManager.getInstance().getConfig().getPricingRuleUrl() + "?busiUuid=" + carType + "&appid=" + AppConfig.appId + "&isDriver=1"
                        + (orderUuid == null ? ("&typeTime=" + typeTime) : ("&orderUuid=" + orderUuid));
                Log.d(" sdk", " 123== " +presentCityUrl);
                H5Activity.startWithType(getContext(), AgreementType.PRICING_RULE,presentCityUrl);
            } else {
                ConfigInitializer.getInstance().load(ApiUrls.getAndroidConfigUrl());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showCost(CostVO vo) {
        // The coupon row is added only when onResume has read a coupon UUID and the loaded cost
        // carries a coupon amount. The row is appended to the CostVO's own list, which then goes
        // to the adapter.
        if (couponUuid != null && vo.getCouponMoney() != null) {
            //优惠券显示
            CostItemsVO entity = new CostItemsVO();
            entity.setCost("-" + PriceFormatter.format(vo.getCouponMoney()));
            entity.setIsCounpon(1);
            entity.setItem("优惠券抵扣");
            vo.getCostItems().add(entity);
        }
        //实际费用
        tvMoney.setText(PriceFormatter.format(vo.getTotalFare() - (vo.getCouponMoney() == null ? 0 : vo.getCouponMoney())) + "元");

        adapter.setAll(vo.getCostItems());
    }
}
