/*
 * Shows the selectable coupons for an order in a refreshable list and announces the chosen coupon
 * when it goes away. On attach it builds its injector, receives a presenter and passes its
 * arguments to init. Each resume reloads page one, pull-to-refresh and load-more are forwarded to
 * the presenter, and the presenter's results feed the adapter. On destroy it posts an EventMessage
 * built from 100 and the adapter's selected UUID on the default EventBus.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.module.menu.wallet.coupon.selectcoupon.adapter.CouponSelectAdapter;
import dranonor.travel.passenger.module.vo.CouponVO;
import dranonor.travel.view.refreshview.ExRefreshView;
import dranonor.travel.view.refreshview.RefreshListener;

public class SelectCouponFragment extends BaseFragment implements CouponSelectAdapter.OnSelectNoneListener, SelectCouponContract.View2 {

    @Inject
    SelectCouponPresenter presenter;
    @BindView(R.id.refresh_view)
    ExRefreshView mRefreshView;
    private CouponSelectAdapter adapter;

    /**
     * These argument keys differ from the activity's extra keys, and onAttach and
     * setupRecyclerView read back exactly these three.
     */
    public static SelectCouponFragment newInstance(String carType, String orderUUid, String couponUuid) {
        Bundle arg = new Bundle();
        arg.putString("CAR_TYPE", carType);
        arg.putString("KEY_ORDER_UUID", orderUUid);
        arg.putString("COUPON_UUID", couponUuid);


        SelectCouponFragment fragment = new SelectCouponFragment();
        fragment.setArguments(arg);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_coupon, container, false);
        // Binding has to come before both setup helpers, because each of them uses mRefreshView.
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setupRefreshListener();
        return rootView;
    }

    private void setupRecyclerView() {
        // Reads getArguments without a null check, which relies on the fragment having been
        // created through newInstance.
        adapter = new CouponSelectAdapter(getContext(), getArguments().getString("COUPON_UUID"));
        mRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshView.setAdapter(adapter);

        // Lets the adapter close the host activity through onSelectNone.
        adapter.setOnNoneSelectListener(this);
    }

    private void setupRefreshListener() {
        mRefreshView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting in onAttach sets presenter before onCreateView installs listeners that call it
        // and before onResume loads, and a new component and presenter are built on each attach.
        DaggerSelectCouponComponent
                .builder()
                .setAppComponent(Application.initLogging())
                .setModule(new SelectCouponModule(this))
                .build()
                .injectFragment(this);
        // init only stores the three values, and nothing is loaded until onResume.
        presenter.init(getArguments().getString("CAR_TYPE"), getArguments().getString("KEY_ORDER_UUID"), getArguments().getString("COUPON_UUID"));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen replaces the list with page one and
        // resets the page counter.
        presenter.loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's selected UUID is posted every time the fragment is destroyed, whether or
        // not the selection changed.
        EventBus.getDefault().post(new EventMessage(100, adapter.getSelectedUuid()));
    }

    @Override
    public void setCoupons(List<CouponVO> coupons) {
        adapter.setAll(coupons);
    }

    @Override
    public void appendCoupons(List<CouponVO> coupons) {
        // A page of size 0 marks the list as exhausted and appends nothing, while any non-empty
        // page turns load-more back on before appending.
        if (coupons.size() <= 0) {
            mRefreshView.setNoMore(true);
        } else {
            mRefreshView.setNoMore(false);
            adapter.addAll(coupons);
        }
    }

    @Override
    public void setCouponCount(int couponCount) {
        // Receives the total that every page response reports, not the size of the page just
        // shown.
        adapter.setInvoiceCount(couponCount);
    }

    @Override
    public void onSelectNone() {

        // Finishing the host activity destroys this fragment, which in turn posts the selection
        // event from onDestroy.
        getActivity().finish();
    }

}
