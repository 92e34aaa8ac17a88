/*
 * Opens a screen that hosts one HistoryInvoiceFragment in the container of the activity_route
 * layout. start launches it from any Context, and onAttachFragment keeps the field pointing at
 * whichever instance the fragment manager attaches.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class HistoryInvoiceActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryInvoiceActivity.class);
        context.startActivity(intent);
    }

    HistoryInvoiceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);

        // After a restore, super.onCreate reattaches the saved fragment and onAttachFragment fills
        // this field, so the check keeps a second copy from being added.
        if (fragment == null) {
            fragment = HistoryInvoiceFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HistoryInvoiceFragment) {
            this.fragment = (HistoryInvoiceFragment) fragment;
        }
    }
}
