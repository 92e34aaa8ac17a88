/*
 * Hosts WalletFragment in the fragment_container of the activity_coupon layout after setting up
 * the status bar. The fragment is added only while walletFragment is still null. onAttachFragment
 * keeps that field pointing at any WalletFragment the fragment manager attaches.
 */
package dranonor.travel.passenger.module.menu.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.util.StatusBarUtils;

/**
 * description: 钱包
 */
public class WalletActivity extends BaseActivity {

    /**
     * Set either by onCreate when it adds a new fragment or by onAttachFragment when one is
     * attached.
     */
    WalletFragment walletFragment;

    /**
     * 启动方式
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setContentView(R.layout.activity_coupon);
        // When onAttachFragment has already set the field, no second WalletFragment is added to
        // the container.
        if (walletFragment == null) {
            walletFragment = WalletFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, walletFragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Other fragment types attached to this activity leave the field unchanged.
        if (fragment instanceof WalletFragment) {
            walletFragment = (WalletFragment) fragment;
        }
    }
}
