/*
 * Hosts one NeedHelpFragment and hands it the order id from the launching intent. start() puts the
 * id under KEY_ORDER_UUID. onCreate either adds a new fragment or keeps the one that
 * onAttachFragment captured when the system restored it, then copies the id onto that fragment's
 * public field.
 */
package dranonor.travel.passenger.module.order.needhelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

/**
 * 投诉模块-需要帮助
 */

public class NeedHelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needhelp);
        // When the system restores the fragment, onAttachFragment has already set this field. The
        // add is then skipped, so a second copy is not stacked in the container.
        if (fragment == null){
            fragment = NeedHelpFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container,fragment);
            transaction.commit();
        }
        // Runs on every creation, including recreation, because the id travels only through this
        // field and not through the fragment's arguments. The fragment reads it in onResume.
        fragment.orderUuid  = getIntent().getStringExtra(KEY_ORDER_UUID);
    }

    private static final String KEY_ORDER_UUID = "KEY_ORDER_UUID";

    public static void start(Context context,String orderUuid) {
        Intent starter = new Intent(context, NeedHelpActivity.class);
        starter.putExtra(KEY_ORDER_UUID,orderUuid);
        context.startActivity(starter);
    }

    NeedHelpFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof NeedHelpFragment){
            this.fragment = (NeedHelpFragment) fragment;
        }
    }
}
