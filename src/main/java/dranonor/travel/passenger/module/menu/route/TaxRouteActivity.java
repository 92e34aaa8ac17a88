/*
 * Hosts a TaxRouteFragment for one tax id. The id arrives as an intent extra under TAX_ID_EXTRA,
 * the key the fragment also uses for its arguments and saved state.
 */
package dranonor.travel.passenger.module.menu.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;

public class TaxRouteActivity extends BaseActivity {
  /**
   * Shared key for the intent extra, the fragment arguments and the fragment's saved state.
   */
  public static final String TAX_ID_EXTRA = "tax_id";

  TaxRouteFragment taxRouteFragment;
  String taxId;

  public static void start(Context context, String taxId) {
    Intent i = new Intent(context, TaxRouteActivity.class);
    i.putExtra(TAX_ID_EXTRA, taxId);
    context.startActivity(i);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getStringExtra yields null when the extra is absent, and that null is passed to the fragment
    // as is.
    taxId = getIntent().getStringExtra(TAX_ID_EXTRA);

    setContentView(R.layout.activity_route);

    // A fragment restored during super.onCreate has already been stored by onAttachFragment, so no
    // duplicate is added. The id read above is then not used.
    if (taxRouteFragment == null) {
      taxRouteFragment = TaxRouteFragment.newInstance(taxId);
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fragment_container, taxRouteFragment);
      transaction.commit();
    }
  }

  /**
   * Keeps the field pointing at the attached TaxRouteFragment so onCreate can tell a restored one
   * exists.
   */
  @Override public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof TaxRouteFragment) {
      taxRouteFragment = (TaxRouteFragment) fragment;
    }
  }
}
