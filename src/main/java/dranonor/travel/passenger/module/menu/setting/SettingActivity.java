/*
 * Hosts a single SettingFragment in fragment_container and keeps a reference to it through
 * onAttachFragment.
 */
package dranonor.travel.passenger.module.menu.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class SettingActivity extends BaseActivity {

  public static void start(Context context) {
    Intent i = new Intent(context, SettingActivity.class);
    context.startActivity(i);
  }

  SettingFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_setting);
    // On recreation from saved state, the restored fragment attaches during super.onCreate and
    // onAttachFragment fills this field, so the check prevents adding a second copy.
    if (fragment == null) {
      fragment = SettingFragment.newInstance();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    // Other fragment types attaching here are ignored.
    if (fragment instanceof SettingFragment) {
      this.fragment = (SettingFragment) fragment;
    }
  }

}
