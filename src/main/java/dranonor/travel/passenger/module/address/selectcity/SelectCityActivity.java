/*
 * Hosts SelectCityFragment in fragment_container. It passes on the AddressType that callers put
 * into the intent through startWithType. onAttachFragment keeps the fragment reference when the
 * system re-attaches an existing fragment.
 */
package dranonor.travel.passenger.module.address.selectcity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BaseActivity;

/**
 * 选择城市列表
 */
public class SelectCityActivity extends BaseActivity {

    SelectCityFragment fragment;

    /**
     * Stores addressType under ADDRESS_TYPE, the key that onCreate reads back and forwards to the
     * fragment.
     */
    public static void startWithType(Context context, AddressType addressType) {
        Intent starter = new Intent(context, SelectCityActivity.class);
        starter.putExtra("ADDRESS_TYPE", addressType);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        // When the activity is recreated, super.onCreate restores the old fragment and
        // onAttachFragment sets the field, so this check stops a second copy from being added.
        if (fragment == null) {
            AddressType addressType = (AddressType) getIntent().getSerializableExtra("ADDRESS_TYPE");
            String city = (String) getIntent().getSerializableExtra("DEFAULT_CITY");
            fragment = SelectCityFragment.newInstance(addressType);

            addFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only SelectCityFragment instances are kept; other attached fragments are ignored.
        if (fragment instanceof SelectCityFragment) {
            this.fragment = (SelectCityFragment) fragment;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectCityActivity.class));
    }
}
