/*
 * Hosts the ticket record screen. start opens this activity, and onCreate places one
 * TicketRecordFragment in fragment_container. onAttachFragment keeps the field pointing at
 * whichever TicketRecordFragment is attached.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class TicketRecordActivity extends BaseActivity {

  TicketRecordFragment fragment;

  public static void start(Context context) {
    // An explicit intent with no extras, since the screen takes no arguments.
    Intent intent = new Intent(context, TicketRecordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coupon);
    // When the activity is recreated, the saved fragment is re-attached during super.onCreate and
    // onAttachFragment sets the field, so this check skips adding a second copy.
    if (fragment == null) {
      fragment = TicketRecordFragment.newInstance();
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof TicketRecordFragment) {
      this.fragment = (TicketRecordFragment) fragment;
    }
  }
}
