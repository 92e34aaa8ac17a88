/*
 * Hosts MoneyInvoiceFragment in the coupon layout's container and passes along the PassengerEntity
 * it was started with. It closes itself when a screen it launched with request code 100 returns
 * result code 100.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.PassengerEntity;

public class MoneyInvoiceActivity extends BaseActivity {

    MoneyInvoiceFragment fragment;

    /**
     * The caller gets this screen's result under request code 100, and the entity travels under
     * KEY_PASSENGER_ENTITY.
     */
    public static void start(Activity activity, PassengerEntity passengerEntity){
        Intent intent = new Intent(activity,MoneyInvoiceActivity.class);
        intent.putExtra("KEY_PASSENGER_ENTITY",passengerEntity);
        activity.startActivityForResult(intent,100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // After a recreation, super.onCreate re-attaches the old fragment and onAttachFragment
        // stores it before this check, so no second copy is added.
        if (fragment==null){
            fragment = MoneyInvoiceFragment.newInstance((PassengerEntity) getIntent().getSerializableExtra("KEY_PASSENGER_ENTITY"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container,fragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MoneyInvoiceFragment){
            this.fragment = (MoneyInvoiceFragment) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; any other result leaves the screen open.
        if (requestCode == 100&&resultCode == 100){
            finish();
        }
    }

}
