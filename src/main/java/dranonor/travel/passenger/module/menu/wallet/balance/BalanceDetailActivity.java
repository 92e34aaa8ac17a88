/*
 * Hosts BalanceDetailFragment in the fragment_container of the activity_route layout; start opens
 * this screen from any Context.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

/**
 *余额详情列表界面
 */

public class BalanceDetailActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null on a fresh activity until onCreate adds the fragment; onAttachFragment can also set it.
     */
    BalanceDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        // When the activity is recreated, super.onCreate restores the old fragment and
        // onAttachFragment stores it in the field first, so this check keeps a second copy from
        // being added.
        if (fragment == null) {
            fragment = BalanceDetailFragment.newInstance();
            final FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Any other attached fragment is ignored; only the balance list is tracked.
        if (fragment instanceof BalanceDetailFragment) {
            this.fragment = (BalanceDetailFragment) fragment;
        }
    }
}
