/*
 * Hosts the feedback list screen: start launches this activity, and onCreate puts one
 * FeedbackListFragment into the fragment container. It keeps a reference to that fragment, which
 * onAttachFragment updates whenever the framework attaches one.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class FeedbackListActivity extends BaseActivity {

  /**
   * Reference to the hosted list fragment; null until onCreate adds one or onAttachFragment
   * reports one.
   */
  FeedbackListFragment fragment;

  public static void start(Context context) {
    Intent intent = new Intent(context, FeedbackListActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);

    // On recreation, restored fragments are attached during super.onCreate and reported to
    // onAttachFragment, so the field is already set and a second fragment is not added.
    if (fragment == null) {
      fragment = FeedbackListFragment.newInstance();
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.fragment_container, fragment);
      transaction.commit();
    }
  }

  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof FeedbackListFragment) {
      FeedbackListFragment _fragment = (FeedbackListFragment) fragment;
      this.fragment = _fragment;
    }
  }
}
