/*
 * Hosts the order-cancel screen. start() packs the car type, order id and sub-status into the
 * intent, and onCreate forwards them into a new CancelFragment placed in the container. The
 * fragment field is filled either when that fragment is created here or by onAttachFragment when
 * the system restores one.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.CarType;
import dranonor.travel.passenger.common.BaseActivity;

public class CancelActivity extends BaseActivity {
    CancelFragment fragment;
    public static void start(Context context, CarType carType, String orderUuid, int subStatus) {
        Intent intent = new Intent(context, CancelActivity.class);
        intent.putExtra("KEY_ORDER_UUID", orderUuid);
        intent.putExtra("CAR_TYPE", carType);
        intent.putExtra("KEY_SUBSTATUS", subStatus);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);

        // On recreation the restored fragment is attached during super.onCreate, which sets the
        // field through onAttachFragment. This check therefore keeps a second copy from being
        // added to the container.
        if (fragment == null) {
            // A missing sub-status falls back to -1, the same default the fragment uses when it
            // reads its arguments.
            fragment = CancelFragment.newInstance((CarType) getIntent().getSerializableExtra("CAR_TYPE"),
                    getIntent().getStringExtra("KEY_ORDER_UUID"), getIntent().getIntExtra("KEY_SUBSTATUS", -1));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CancelFragment) {
            this.fragment = (CancelFragment) fragment;
        }
    }
}
