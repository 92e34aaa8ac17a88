/*
 * Hosts ConfirmTicketFragment, opened with either a bus route or a bus order passed as a
 * serializable extra. onCreate builds the fragment from whichever extra is present, with the route
 * taking priority, and adds it to the container. onAttachFragment keeps the field pointing at the
 * attached fragment, and finish opens MainActivity when that fragment's paid flag is set.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.BusOrderDetailEntity;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;
import dranonor.travel.passenger.module.home.MainActivity;

public class ConfirmTicketActivity extends BaseActivity {

    ConfirmTicketFragment fragment;

    public static void startWithRoute(Context context, BusTransportRouteBean routeBean) {
        Intent intent = new Intent(context, ConfirmTicketActivity.class);
        // These keys must match the ones onCreate reads.
        intent.putExtra("KEY_BUS_ROUTE_BEAN", routeBean);
        context.startActivity(intent);
    }

    public static void startWithOrder(Context context, BusOrderDetailEntity order) {
        Intent intent = new Intent(context, ConfirmTicketActivity.class);
        intent.putExtra("KEY_BUS_ORDER_BEAN", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // After recreation, super.onCreate restores the old fragment and onAttachFragment has
        // already set the field, so this check keeps a second fragment from being added.
        if (fragment == null) {
            if (getIntent().getSerializableExtra("KEY_BUS_ROUTE_BEAN") != null) {
                fragment = ConfirmTicketFragment
                        .newInstance((BusTransportRouteBean)getIntent().getSerializableExtra("KEY_BUS_ROUTE_BEAN"));
            } else {
                // With no route extra the order extra is used, and if that is missing too,
                // newInstance receives null.
                fragment = ConfirmTicketFragment
                        .newInstance((BusOrderDetailEntity)getIntent().getSerializableExtra("KEY_BUS_ORDER_BEAN"));
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof ConfirmTicketFragment) {
            this.fragment = (ConfirmTicketFragment)fragment;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // paid is read after super.finish, so MainActivity starts as this activity closes.
        if (fragment.paid) {
            MainActivity.start(this);
        }
    }
}
