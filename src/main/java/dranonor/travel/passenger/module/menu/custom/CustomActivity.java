/*
 * Hosts a single CustomFragment in R.id.fragment_container, and start launches the activity from
 * any Context. onCreate adds a new fragment only while the field is still null. onAttachFragment
 * fills the field with any CustomFragment the fragment manager attaches.
 */
package dranonor.travel.passenger.module.menu.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class CustomActivity extends BaseActivity {
    CustomFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        // When the activity is recreated, super.onCreate restores the old fragment and
        // onAttachFragment has already set the field. This check therefore stops a second copy
        // from being added on top of it.
        if (fragment == null) {
            fragment = CustomFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CustomFragment) {
            this.fragment = (CustomFragment) fragment;
        }
    }
}
