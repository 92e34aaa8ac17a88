/*
 * Hosts the activity-center screen: start() launches this activity, which inflates a layout with a
 * fragment container and puts one ActCenterFragment into it.
 */
package dranonor.travel.passenger.module.activitycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class ActCenterActivity extends BaseActivity {

    ActCenterFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // When the activity is recreated, the support fragment manager restores the old fragment
        // during super.onCreate and onAttachFragment stores it in this field, so this check stops
        // a second fragment from being added.
        if (fragment == null) {
            fragment = ActCenterFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ActCenterFragment) {
            this.fragment = (ActCenterFragment) fragment;
        }
    }
}
