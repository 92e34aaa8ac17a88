/*
 * Hosts the coupon-selection fragment. start packs a car type, an order UUID and the current
 * coupon UUID into the intent, and onCreate hands the three values to a new fragment that it adds
 * to the fragment container.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class SelectCouponActivity extends BaseActivity {

    /**
     * These intent-extra keys only carry values from start to onCreate, and the fragment stores
     * them under its own argument keys.
     */
    private static final String CAR_TYPE_KEY = "CAR_TYPE";
    private static final String ORDER_UUID_KEY = "ORDER_UUID";
    private static final String COUPON_UUID_KEY = "COUPON_UUID";


    SelectCouponFragment fragment;

    public static void start(Context context, String carType, String orderUuid, String couponUuid) {
        Intent starter = new Intent(context, SelectCouponActivity.class);
        starter.putExtra(CAR_TYPE_KEY, carType);
        starter.putExtra(ORDER_UUID_KEY, orderUuid);
        starter.putExtra(COUPON_UUID_KEY, couponUuid);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        // The field is null on a fresh create, while onAttachFragment fills it in when a restored
        // fragment is attached, which keeps a recreated activity from adding a second copy.
        if (fragment == null) {
            fragment = SelectCouponFragment.newInstance(getIntent().getStringExtra(CAR_TYPE_KEY), getIntent().getStringExtra(ORDER_UUID_KEY), getIntent().getStringExtra(COUPON_UUID_KEY));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Only a SelectCouponFragment is kept, and any other attached fragment is ignored.
        if (fragment instanceof SelectCouponFragment) {
            this.fragment = (SelectCouponFragment) fragment;
        }
    }
}
