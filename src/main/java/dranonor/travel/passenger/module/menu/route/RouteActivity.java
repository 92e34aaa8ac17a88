/*
 * Hosts a single RouteFragment in the fragment_container of activity_route. start() opens it with
 * no extras.
 */
package dranonor.travel.passenger.module.menu.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

/**
 * 行程界面
 */
public class RouteActivity extends BaseActivity {
  /**
   * Set either in onCreate when a new fragment is added or in onAttachFragment when the fragment
   * manager reattaches one.
   */
  RouteFragment routeFragment;

  public static void start(Context context) {
    Intent i = new Intent(context, RouteActivity.class);
    context.startActivity(i);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_route);

    // On recreation the restored fragment is attached during super.onCreate, and onAttachFragment
    // stores it first, so this check keeps a second RouteFragment from being added.
    if (routeFragment == null) {
      routeFragment = RouteFragment.newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, routeFragment);
      transaction.commit();
    }
  }

  /**
   * Any attached RouteFragment replaces the stored reference; other fragment types are ignored.
   */
  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof RouteFragment) {
      routeFragment = (RouteFragment) fragment;
    }
  }
}
