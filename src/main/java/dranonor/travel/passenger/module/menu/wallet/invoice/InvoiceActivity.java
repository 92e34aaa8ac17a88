/*
 * Hosts InvoiceFragment in the fragment_container of the activity_coupon layout. start launches it
 * from any Context.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class InvoiceActivity extends BaseActivity {

    InvoiceFragment invoiceFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // After the activity is recreated, super.onCreate reattaches the restored fragment and
        // onAttachFragment stores it. This check then keeps a second copy from being added.
        if (invoiceFragment == null) {
            invoiceFragment = InvoiceFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, invoiceFragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keeps the field pointing at whichever InvoiceFragment the manager attaches, including
        // one restored from saved state.
        if (fragment instanceof InvoiceFragment) {
            invoiceFragment = (InvoiceFragment) fragment;
        }
    }
}
