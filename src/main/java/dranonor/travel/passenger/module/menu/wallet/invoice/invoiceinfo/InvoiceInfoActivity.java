/*
 * Hosts InvoiceInfoFragment in the fragment_container of the activity_coupon layout. The fragment
 * is built from four intent extras: a uuid string, an int type, a double amount and a
 * PassengerEntity. The two static starters put the same extras. One starts the screen for a result
 * with request code 100, the other starts it plainly from any Context. onAttachFragment keeps the
 * field pointing at an attached InvoiceInfoFragment, which onCreate checks before adding one.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.PassengerEntity;

public class InvoiceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // A fragment restored by the fragment manager is attached during super.onCreate, and
        // onAttachFragment then sets the field. On recreation this check therefore stops a second
        // fragment from being added on top of the restored one.
        if (fragment == null) {

            String uuid = getIntent().getStringExtra(KEY_INVOICE_UUIDS);
            // Missing extras fall back to type 0, money 0.0, and null for the uuid and the
            // passenger entity.
            int type = getIntent().getIntExtra(KEY_INVOICE_TYPE, 0);
            double money = getIntent().getDoubleExtra(KEY_INVOICE_MONEY, 0);
            PassengerEntity entity = (PassengerEntity) getIntent().getSerializableExtra(KEY_PASSENGER_ENTITY);

            fragment = InvoiceInfoFragment.newInstance(uuid, type, money,entity);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    /**
     * Set both here in onCreate and by onAttachFragment, so it also refers to a fragment restored
     * from saved state.
     */
    InvoiceInfoFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof InvoiceInfoFragment) this.fragment = (InvoiceInfoFragment) fragment;
    }

    private static final String KEY_INVOICE_UUIDS = "KEY_INVOICE_UUIDS";
    private static final String KEY_INVOICE_TYPE = "KEY_INVOICE_TYPE";
    private static final String KEY_INVOICE_MONEY = "KEY_INVOICE_MONEY";
    private static final String KEY_PASSENGER_ENTITY = "KEY_PASSENGER_ENTITY";

    /**
     * The result comes back to the calling activity's onActivityResult with request code 100.
     */
    public static void startWithActivity(Activity context, String uuid, int type, double money, PassengerEntity entity) {
        Intent intent = new Intent(context, InvoiceInfoActivity.class);
        intent.putExtra(KEY_INVOICE_UUIDS, uuid);
        intent.putExtra(KEY_INVOICE_TYPE, type);
        intent.putExtra(KEY_INVOICE_MONEY, money);
        intent.putExtra(KEY_PASSENGER_ENTITY,entity);
        context.startActivityForResult(intent, 100);
    }

    /**
     * Same extras as startWithActivity, but no result is requested, so the caller need not be an
     * Activity.
     */
    public static void startWithContext(Context context, String uuid, int type, double money, PassengerEntity entity) {
        Intent intent = new Intent(context, InvoiceInfoActivity.class);
        intent.putExtra(KEY_INVOICE_UUIDS, uuid);
        intent.putExtra(KEY_INVOICE_TYPE, type);
        intent.putExtra(KEY_INVOICE_MONEY, money);
        intent.putExtra(KEY_PASSENGER_ENTITY,entity);
        context.startActivity(intent);
    }
}
