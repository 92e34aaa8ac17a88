/*
 * Shows the user's coupons in a paged refresh list, with an empty-state layout and a redeem entry.
 * onAttach builds a DaggerCouponComponent that passes this fragment in as the view and injects the
 * presenter. onCreateView inflates and binds the views and wires the listeners, onResume starts
 * the presenter, and onPause stops it. The presenter calls back into showCoupons for a first page
 * or a refresh, and into appendCoupons for later pages.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.menu.custom.CustomActivity;
import dranonor.travel.passenger.module.menu.wallet.coupon.adapter.CouponAdapter;
import dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon.RedeemCouponActivity;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

/**
 * 优惠券
 */
public class CouponFragment extends BaseFragment implements CouponContract.View {


    @javax.inject.Inject
    CouponPresenter presenter;


    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.refresh_view)
    ExRefreshView mRefreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private View contentView;
    private CouponAdapter adapter;
    @BindView(R.id.head_view)
    HeadView headView;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment
        rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        // ButterKnife.bind finds CouponFragment_ViewBinding, which fills mRefreshView, llEmpty and
        // headView and sets the redeem click listener; the two init calls below need those fields.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initListeners();
        return rootView;
    }

    private void initRecyclerView() {
        adapter = new CouponAdapter(getContext());
        mRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshView.setAdapter(adapter);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so presenter is set by the
        // time the listeners or onResume use it. The fragment passes itself as the contract view.
        CouponComponent component = DaggerCouponComponent.builder()
                .appComponent(Application.initLogging())
                .module(new CouponModule(this))
                .build();
        component.inject(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes, including when the user comes
        // back from another screen.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void showCoupons(List<CouponVO> couponVOS) {
        // An empty first page shows the empty layout and hides the list without touching the
        // adapter, so earlier items stay in the adapter but are not visible.
        if (couponVOS.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            // The adapter takes the whole list, then notifyDataSetChanged redraws it.
            adapter.setAll(couponVOS);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCoupons(List<CouponVO> couponVOS) {
        // An empty next page marks the end of the list through showNoMore. A non-empty page ends
        // the load-more indicator and adds its items to the adapter.
        if (couponVOS.size() <= 0) {
            adapter.notifyDataSetChanged();
            mRefreshView.showNoMore(true);
        } else {
            mRefreshView.showLoadingMore(false);
            adapter.addAll(couponVOS);
        }
    }

    private void initListeners() {
        // onRefresh triggers a full refresh from page 1, and onLoadMore loads the next page.
        mRefreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // The header's right image opens CustomActivity.
        headView.setRightImageVisibility(true);
        headView.setOnRightClickListener(new HeadView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                CustomActivity.start(getContext());
            }
        });
    }

    /**
     * Bound through CouponFragment_ViewBinding to R.id.ll_redeem_coupon only, so the switch has a
     * single case. Every click is then reported to SensorsDataAutoTrackHelper after the switch.
     */
    @OnClick(R.id.ll_redeem_coupon)
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_redeem_coupon:
                RedeemCouponActivity.start(getContext());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listener; unbinder is set in onCreateView,
        // which runs before this.
        unbinder.unbind();
    }
}
