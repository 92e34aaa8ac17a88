/*
 * Hosts a single CostDetailFragment that shows either the cost of an existing order or a fare
 * estimate. The three static starters differ only in which extras they put on the intent. onCreate
 * reads those extras back to pick one of the fragment's three factory methods. onAttachFragment
 * keeps the fragment field pointing at the attached instance, so a restored fragment is not added
 * twice.
 */
package dranonor.travel.passenger.module.order.costdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.FareEntity;

public class CostDetailActivity extends BaseActivity {

    /**
     * These keys belong only to this intent. The fragment uses its own argument keys, and the
     * business UUID is handed over as the fragment's car type.
     */
    private static final String KEY_BUSINESS_UUID = "BUSINESS_UUID"; // 车型
    private static final String KEY_ORDER_UUID = "ORDER_UUID";  // 订单
    private static final String KEY_TOTAL_MONEY = "TOTAL_MONEY";  // 总成本
    private static final String KEY_FARE_ENTITY = "KEY_FARE_ENTITY";  // 价格查询信息
    private static final String KEY_SCHEDULE_FARE = "KEY_SCHEDULEFARE"; //调度费
    private static final String KEY_TYPE_TIME = "KEY_TYPETIME";
    private static final String KEY_COUPON_UUID = "KEY_COUPONUUID"; //优惠卷uuid


    public static void startByOrder(Context content, String businessUuid, String orderUuid, String couponUuid) {
        Intent intent = new Intent(content, CostDetailActivity.class);
        intent.putExtra(KEY_BUSINESS_UUID, businessUuid);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        intent.putExtra(KEY_COUPON_UUID, couponUuid);
        content.startActivity(intent);
    }

    public static void startWithFare(Context content, FareEntity fareEntity, String businessUuid, int scheduleFareProperty) {
        Intent intent = new Intent(content, CostDetailActivity.class);
        intent.putExtra(KEY_FARE_ENTITY, fareEntity);
        intent.putExtra(KEY_BUSINESS_UUID, businessUuid);
        intent.putExtra(KEY_SCHEDULE_FARE, scheduleFareProperty);

        content.startActivity(intent);
    }

    public static void startWithFareAndType(Context content, FareEntity fareEntity, String businessUuid, int scheduleFareProperty, int typeTime) {
        Intent intent = new Intent(content, CostDetailActivity.class);
        intent.putExtra(KEY_FARE_ENTITY, fareEntity);
        intent.putExtra(KEY_BUSINESS_UUID, businessUuid);
        intent.putExtra(KEY_SCHEDULE_FARE, scheduleFareProperty);
        intent.putExtra(KEY_TYPE_TIME, typeTime);

        content.startActivity(intent);
    }

    CostDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_costdetail);

        // On a fresh launch the field is null. When the activity is recreated, fragments restored
        // during super.onCreate are reported through onAttachFragment, which sets the field and
        // skips a duplicate add.
        if (fragment == null) {
            String orderUuid = getIntent().getStringExtra(KEY_ORDER_UUID);
            String businessUuid = getIntent().getStringExtra(KEY_BUSINESS_UUID);
            String couponUuid = getIntent().getStringExtra(KEY_COUPON_UUID);
            int typeTime = getIntent().getIntExtra(KEY_TYPE_TIME, 0);
            // A non-empty order UUID wins regardless of the other extras. Otherwise a typeTime of
            // 0 counts as absent: startWithFare never sets it, so getIntExtra returns the default
            // 0 and the plain fare branch runs. startWithFareAndType called with typeTime 0 lands
            // there too.
            if (!TextUtils.isEmpty(orderUuid)) {
                //根据订单信息查询费用
                fragment = CostDetailFragment.newInstance(businessUuid, orderUuid, couponUuid);
            } else if (typeTime != 0) {
                fragment = CostDetailFragment.newInstanceWithFareAndType(
                        businessUuid, (FareEntity) getIntent().getSerializableExtra(KEY_FARE_ENTITY),
                        getIntent().getIntExtra(KEY_SCHEDULE_FARE, 0),
                        getIntent().getIntExtra(KEY_TYPE_TIME, 0)
                );
            } else {
                //查询预估费用
                fragment = CostDetailFragment.newInstanceWithFare(
                        businessUuid, (FareEntity) getIntent().getSerializableExtra(KEY_FARE_ENTITY),
                        getIntent().getIntExtra(KEY_SCHEDULE_FARE, 0)
                );
            }

            // The commit only schedules the transaction, so the fragment's views exist only after
            // the fragment manager executes it.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CostDetailFragment) {
            this.fragment = (CostDetailFragment) fragment;
        }
    }
}
