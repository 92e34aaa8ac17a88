/*
 * Portrait screen that hosts one SelectAddressFragment for picking an address. The start overloads
 * pass an AddressType under ADDRESS_TYPE_KEY, plus an optional from type, default city and adcode,
 * and each one sets FLAG_ACTIVITY_CLEAR_TOP. onCreate reads these extras into a new fragment.
 * onAttachFragment also fills the fragment field, and onAddressEvent uses that field to push a
 * chosen address and business into the fragment.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.event.AddressEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAddressActivity extends BaseActivity {

    public static final String ADDRESS_TYPE_KEY = "ADDRESS_TYPE";
    public static final String FROM_TYPE_KEY = "FROM_TYPE";
    public static final String DEFAULT_CITY_KEY = "DEFAULT_CITY";
    public static final String ADCODE_KEY = "ADCODE";

    SelectAddressFragment fragment;

    public AddressType fromType;

    public static void start(Context context, AddressType type) {
        Intent starter = new Intent(context, SelectAddressActivity.class);
        // CLEAR_TOP means that if a SelectAddressActivity already exists in the task, the
        // activities above it are closed instead of another copy being stacked on top.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
        starter.putExtra(ADDRESS_TYPE_KEY, type);
        context.startActivity(starter);
    }

	public static void start(Context context, AddressType type,AddressType from) {
		Intent starter = new Intent(context, SelectAddressActivity.class);
		starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
		starter.putExtra(ADDRESS_TYPE_KEY, type);
		starter.putExtra(FROM_TYPE_KEY,from);
		context.startActivity(starter);
	}

    public static void start(Context context, AddressType type, String defaultCity,String adCode) {
        Intent starter = new Intent(context, SelectAddressActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
        starter.putExtra(ADDRESS_TYPE_KEY, type);
        starter.putExtra(DEFAULT_CITY_KEY,defaultCity);
        starter.putExtra(ADCODE_KEY, adCode);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception MIUI6) {
        }
        // This is null when the activity was started without a from type, and onBackPressed then
        // closes it normally.
        fromType = (AddressType) getIntent().getSerializableExtra(FROM_TYPE_KEY);
        // When a saved fragment is restored during super.onCreate, onAttachFragment has already
        // set this field, so this check avoids adding a second fragment.
        if (fragment == null) {
            // Extras that the launching overload did not set come back as null, so the default
            // city and adcode are null unless the four-argument start was used.
            fragment = SelectAddressFragment.newInstance((AddressType) getIntent().getSerializableExtra(ADDRESS_TYPE_KEY),
                    (String) getIntent().getSerializableExtra(DEFAULT_CITY_KEY),
                    (String)getIntent().getSerializableExtra(ADCODE_KEY));
            replaceFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the address fragment is captured; any other attached fragment leaves the field
        // unchanged.
        if (fragment instanceof SelectAddressFragment) {
            this.fragment = (SelectAddressFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
		// With an ORIGIN or DESTINATION from type, back restarts selection for that type instead of
		// closing. Any other from type closes as usual.
		if(fromType!=null){
			switch (fromType){
				case ORIGIN:
					start(this, AddressType.ORIGIN);
					break;
				case DESTINATION:
					start(this, AddressType.DESTINATION);
					break;
				default:
					super.onBackPressed();
					break;
			}
		}else {
			super.onBackPressed();
		}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event){
        // Only events whose type is 1000 are handled, and only once the fragment exists. obj1,
        // obj2 and obj3 are cast to the address string, BusinessEntity and list the fragment
        // expects, so a payload of any other types throws ClassCastException.
        if (event.type == 1000&&fragment!=null) {
			fragment.showAddress((String) event.obj1,false);
			fragment.onBusinessSelected((BusinessEntity)event.obj2, (ArrayList)event.obj3);
        }
    }
}
