/*
 * Hosts a single AirportNewFragment in the activity_select_city layout. The two static starters
 * put a business entity, and optionally an AirSaveVO, into intent extras. onCreate reads them back
 * under the same keys and passes them to the fragment's factory method. onAttachFragment keeps the
 * field pointing at the attached fragment, so onBackPressed can forward to it.
 */
package dranonor.travel.passenger.module.airport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.module.vo.AirSaveVO;
import dranonor.travel.passenger.util.StatusBarUtils;

public class AirportActivity extends BaseActivity {

    AirportNewFragment airportFragment;
    public static void startWithVo(Context context, BusinessEntity currentBusiness, AirSaveVO airSaveVO) {
        Intent starter = new Intent(context, AirportActivity.class);
        starter.putExtra("CURRENT_BUSINESS_ENTITY", currentBusiness);
        starter.putExtra("AIRSAVEVO", airSaveVO);
        context.startActivity(starter);
    }

    /**
     * Unlike startWithVo, this puts no "AIRSAVEVO" extra, so onCreate passes null as the
     * fragment's second argument.
     */
    public static void start(Context context, BusinessEntity currentBusiness) {
        Intent starter = new Intent(context, AirportActivity.class);
        starter.putExtra("CURRENT_BUSINESS_ENTITY", currentBusiness);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black));
        StatusBarUtils.setStatusBarLightMode(this,false);
        setContentView(R.layout.activity_select_city);
        // When the activity is recreated, super.onCreate restores the old fragment and
        // onAttachFragment sets this field first. That skips the add here and prevents a second
        // fragment being stacked in the container.
        if (airportFragment == null) {
            airportFragment = AirportNewFragment.newInstance(
                    (BusinessEntity) getIntent().
                            getSerializableExtra("CURRENT_BUSINESS_ENTITY"),
                    (AirSaveVO) getIntent().getSerializableExtra("AIRSAVEVO")
            );
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, airportFragment);
            transaction.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof AirportNewFragment) {
            airportFragment =  (AirportNewFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, and depends on the field having been set by
        // onCreate or onAttachFragment.
        airportFragment.handleBackPressed();
    }
}
