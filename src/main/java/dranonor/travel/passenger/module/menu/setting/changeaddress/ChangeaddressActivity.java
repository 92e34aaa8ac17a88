/*
 * Hosts the change-address screen. start launches it from any Context, and onCreate sets the
 * layout and adds one ChangeaddressFragment to fragment_container. onAttachFragment keeps the
 * field pointing at whichever ChangeaddressFragment is attached.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class ChangeaddressActivity extends BaseActivity {

    ChangeaddressFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeaddressActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeaddress);
        // When the activity is recreated, super.onCreate reattaches the saved fragment and
        // onAttachFragment assigns it, so this check prevents adding a second copy.
        if (fragment == null) {
            fragment = ChangeaddressFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ChangeaddressFragment) {
            this.fragment = (ChangeaddressFragment) fragment;
        }
    }
}
