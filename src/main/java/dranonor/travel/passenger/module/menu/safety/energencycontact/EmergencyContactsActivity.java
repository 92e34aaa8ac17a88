/*
 * Hosts EmergencyContactFragment in R.id.fragment_container, adding a new one only when none has
 * attached yet.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class EmergencyContactsActivity extends BaseActivity {


    /**
     * Set either when this activity creates the fragment or by onAttachFragment when one attaches.
     */
    private EmergencyContactFragment fragment;


    public static void start(Context context) {
        Intent intent = new Intent(context, EmergencyContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energency_contact);

        // If a restored fragment attached during super.onCreate, the field is already set and no
        // second copy is added.
        if (fragment == null) {
            fragment = EmergencyContactFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments of other types are ignored.
        if (fragment instanceof EmergencyContactFragment) {
            this.fragment = (EmergencyContactFragment) fragment;
        }
    }
}
