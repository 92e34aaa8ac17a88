/*
 * Opens the route list for one day and a pair of cities. start() writes the day position, a time
 * in milliseconds and both city names into the intent. onCreate reads them back, with defaults of
 * position 0 and the current time, builds a SelectRouteFragment and adds it to fragment_container.
 * onAttachFragment reassigns the field to any attached SelectRouteFragment, so after recreation
 * the restored fragment is kept and no second one is added.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class SelectRouteActivity extends BaseActivity {

  /**
   * These keys are only used on the intent here; the values reach the fragment as newInstance
   * parameters, so the fragment's own keys of the same text need not match these.
   */
  private static final String EXTRA_SELECT_POSITION = "KEY_SELECT_POSITION";
  private static final String EXTRA_ORIGIN_CITY = "KEY_ORIGIN_CITY";
  private static final String EXTRA_TIME = "KEY_TIME";
  private static final String EXTRA_DEST_CITY = "KEY_DEST_CITY";
  SelectRouteFragment fragment;

  public static void start(Context context, int selectDate, long time, String originCity,
      String destCity) {
    Intent intent = new Intent(context, SelectRouteActivity.class);
    intent.putExtra(EXTRA_SELECT_POSITION, selectDate);
    intent.putExtra(EXTRA_TIME, time);
    intent.putExtra(EXTRA_ORIGIN_CITY, originCity);
    intent.putExtra(EXTRA_DEST_CITY, destCity);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon);

    // The field is already set if a restored fragment attached during super.onCreate, which skips
    // adding a duplicate on top of it.
    if (fragment == null) {
      fragment = SelectRouteFragment.newInstance(getIntent().getIntExtra(
          EXTRA_SELECT_POSITION, 0),
          getIntent().getLongExtra(EXTRA_TIME
          , System.currentTimeMillis()),
          getIntent().getStringExtra(EXTRA_ORIGIN_CITY),
          getIntent().getStringExtra(EXTRA_DEST_CITY));

      // Add the fragment to the container
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof SelectRouteFragment) {
      this.fragment = (SelectRouteFragment) fragment;
    }
  }
}
