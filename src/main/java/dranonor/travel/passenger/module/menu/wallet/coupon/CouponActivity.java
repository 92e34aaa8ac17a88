/*
 * Screen that hosts the coupon list. start launches it from any Context, and onCreate sets the
 * layout and adds one CouponFragment into R.id.fragment_container unless one is already attached.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class CouponActivity extends BaseActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, CouponActivity.class);
        context.startActivity(starter);
    }

    CouponFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Restored fragments attach during super.onCreate, and onAttachFragment stores them in
        // this field, so this check keeps a recreated activity from adding a second
        // CouponFragment.
        if (fragment == null){
            fragment = CouponFragment.newInstance();
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CouponFragment){
            this.fragment = (CouponFragment) fragment;
        }
    }
}
