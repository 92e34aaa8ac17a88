/*
 * Hosts RedeemCouponFragment inside the fragment_container of the activity_coupon layout, and is
 * opened through start.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class RedeemCouponActivity extends BaseActivity {

    RedeemCouponFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, RedeemCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // When the activity is recreated, a restored fragment reaches onAttachFragment during
        // super.onCreate. The field is then already set, so no duplicate fragment is added.
        if (fragment == null) {
            fragment = RedeemCouponFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keeps whichever RedeemCouponFragment attaches, whether new or restored. Fragments of
        // other types are ignored.
        if (fragment instanceof RedeemCouponFragment) {
            this.fragment = (RedeemCouponFragment) fragment;
        }
    }
}
