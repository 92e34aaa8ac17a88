/*
 * Hosts the screen for choosing why an order is being cancelled. start packs the order id and a
 * substatus into the launch intent, and onCreate reads them back into a new
 * CancelOrderReasonFragment placed in fragment_container.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class CancelOrderReasonActivity extends BaseActivity {
    CancelOrderReasonFragment fragment;
    /**
     * The extra keys must match the ones onCreate reads; substatus falls back to -1 there when it
     * is absent.
     */
    public static void start(Context context, String orderId, int substatus) {
        Intent intent = new Intent(context, CancelOrderReasonActivity.class);
        intent.putExtra("KEY_ORDER_UUID", orderId);
        intent.putExtra("KEY_SUBSTATUS", substatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_reason);

        String orderUuid = getIntent().getStringExtra("KEY_ORDER_UUID");
        int substatus = getIntent().getIntExtra("KEY_SUBSTATUS", -1);

        // On recreation, super.onCreate restores the earlier fragment and onAttachFragment stores
        // it here, so this check stops a second copy being added.
        if (fragment == null) {
            fragment = CancelOrderReasonFragment.newInstance(orderUuid, substatus);
            replaceFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CancelOrderReasonFragment) {
            this.fragment = (CancelOrderReasonFragment) fragment;
        }
    }
}
