/*
 * Hosts one RouteInvoiceFragment for a passenger passed in through the intent. start stores the
 * passenger under KEY_PASSENGER_ENTITY, and onCreate reads it back to create the fragment.
 * onAttachFragment records any RouteInvoiceFragment the fragment manager attaches.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.PassengerEntity;

public class RouteInvoiceActivity extends BaseActivity {
    RouteInvoiceFragment fragment;

    public static void start(Context context, PassengerEntity passengerEntity) {
        Intent intent = new Intent(context, RouteInvoiceActivity.class);
        // The passenger travels as a Serializable extra. PassengerEntity must stay serializable,
        // and this key must match the one read in onCreate.
        intent.putExtra("KEY_PASSENGER_ENTITY", passengerEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        // A restored fragment is picked up in onAttachFragment, so only add one when none is attached
        if (fragment == null) {
            // If the extra is missing, the passenger is null. The fragment then leaves its invoice
            // balance at 0.
            fragment = RouteInvoiceFragment.newInstance((PassengerEntity) getIntent().getSerializableExtra("KEY_PASSENGER_ENTITY"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof RouteInvoiceFragment){
            this.fragment = (RouteInvoiceFragment) fragment;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination only gets the base handling and leaves this screen open.
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
    }
}
