/*
 * Full-screen portrait pager of advertisement images. A caller passes a list of HomeAdEntity to
 * start as a parcelable extra. onCreate keeps only entries whose type is 2, wraps each one in an
 * AdFragment, and hands the shared fragments list to AdPagerAdapter, which reads it for the page
 * count and each page. The circle indicator tracks the pager and is visible only with two or more
 * pages. Tapping the close button or the background finishes the activity.
 */
package dranonor.travel.passenger.module.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.HomeAdEntity;

import me.relex.circleindicator.CircleIndicator;

public class AdActivity extends FragmentActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The list goes under KEY_AD_LIST, the same key onCreate reads back, so both sides must keep
     * that key in step.
     */
    public static void start(Activity act, ArrayList<HomeAdEntity> homeAdEntities) {
        Intent intent = new Intent(act, AdActivity.class);
        intent.putParcelableArrayListExtra("KEY_AD_LIST", homeAdEntities);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature has to be requested before setContentView, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // If locking portrait orientation throws, the error is ignored so the activity still
        // opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception MIUI6) {
        }
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        ArrayList<HomeAdEntity> homeAdEntities = getIntent().getParcelableArrayListExtra("KEY_AD_LIST");
        if (homeAdEntities != null) {
            for (HomeAdEntity homeAdEntity : homeAdEntities) {
                // Entries of any other type are dropped; if none are left, or no list was passed,
                // the pager has zero pages.
                if (homeAdEntity.getType() == 2) {
                    fragments.add(AdFragment.newInstance(homeAdEntity));
                }
            }
            if (fragments.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
        viewPager.setAdapter(new AdPagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(viewPager);
    }

    @OnClick({R.id.ad_close, R.id.rl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_close:
            case R.id.rl_bg:
                finish();
                break;
            default:
                break;
        }
    }

    private class AdPagerAdapter extends FragmentPagerAdapter {

        AdPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // fragment shown on the given page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
