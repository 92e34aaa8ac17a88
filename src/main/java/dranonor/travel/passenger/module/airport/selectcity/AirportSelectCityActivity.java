/*
 * Hosts the airport city picker. The start methods launch it with an AddressType extra. onCreate
 * reads that extra and places a new AirportSelectCityFragment in the container, unless
 * onAttachFragment has already recorded one restored by super.onCreate.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BaseActivity;

public class AirportSelectCityActivity extends BaseActivity {

    AirportSelectCityFragment fragment;

    /**
     * The caller chooses the AddressType, though the fragment acts only on AIRPORT_CITY_ORIGIN and
     * AIRPORT_CITY_DEST.
     */
    public static void startWithAddressType(Context context, AddressType addressType) {
        Intent i = new Intent(context, AirportSelectCityActivity.class);
        i.putExtra("ADDRESS_TYPE", addressType);
        context.startActivity(i);
    }

    /**
     * The airport list's city switch: the city picked here is where the airport is chosen next.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, AirportSelectCityActivity.class);
        i.putExtra("ADDRESS_TYPE", AddressType.AIRPORT_CITY_ORIGIN);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        // On recreation the restored fragment is attached during super.onCreate, so this return
        // avoids adding a second copy.
        if (fragment != null) {
            return;
        }
        // Both start methods set this extra; without it, the fragment's switch on the type throws
        // a NullPointerException.
        AddressType addressType = (AddressType) getIntent().getSerializableExtra("ADDRESS_TYPE");
        String openCitys = (String) getIntent().getSerializableExtra("DEFAULT_CITY");
        fragment = AirportSelectCityFragment.newInstance(addressType);
        replaceFragment(R.id.fragment_container, fragment);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AirportSelectCityFragment) {
            this.fragment = (AirportSelectCityFragment) fragment;
        }
    }
}
