/*
 * Hosts the city picker fragment. start(activity, type, cities) puts the address type and the city
 * list into the intent, and onCreate copies both into a new fragment's arguments. onAttachFragment
 * keeps the field pointing at whichever BusSelectCityFragment is attached, including one restored
 * after recreation.
 */
package dranonor.travel.passenger.module.bustransport.selectcity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.BusCityEntity;

public class BusSelectCityActivity extends BaseActivity {


  BusSelectCityFragment fragment;

  public static void start(Activity activity, AddressType addressType,
      List<BusCityEntity> openCities) {
    Intent intent = new Intent(activity, BusSelectCityActivity.class);
    intent.putExtra("ADDRESS_TYPE", addressType);
    // The cast requires the list to be Serializable, as ArrayList is; any other List
    // implementation fails here with ClassCastException.
    intent.putExtra("KEY_OPEN_CITIES", (Serializable) openCities);
    activity.startActivity(intent);
  }

  /**
   * This overload passes no extras, so the fragment gets null for both values: it shows no cities
   * and keeps its default title.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, BusSelectCityActivity.class);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_city);
    // On recreation, restored fragments attach during super.onCreate, which sets the field through
    // onAttachFragment; the check then stops a second fragment from replacing it.
    if (fragment == null) {
      AddressType addressType = (AddressType) getIntent().getSerializableExtra("ADDRESS_TYPE");
      List<BusCityEntity> openCites = (List<BusCityEntity>) getIntent().getSerializableExtra(
          "KEY_OPEN_CITIES");
      fragment = BusSelectCityFragment.newInstance(addressType, openCites);
      replaceFragment(R.id.fragment_container, fragment);
    }
  }

  @Override
  public void onAttachFragment(Fragment childFragment) {
    super.onAttachFragment(childFragment);
    if (childFragment instanceof BusSelectCityFragment) {
      fragment = (BusSelectCityFragment) childFragment;
    }
  }
}
