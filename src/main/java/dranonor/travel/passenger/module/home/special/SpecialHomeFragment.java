/*
 * Runs the special-car home screen as three stacked panels (address entry, order confirmation and
 * waiting for a driver), each handled by its own holder that shares the injected presenter and
 * this fragment. The presenter calls back through the view contract; most callbacks just forward
 * to one holder, and onHomeCallback picks which single panel is visible. onAttach must inject the
 * presenter before onCreateView builds the holders, and most callbacks dereference the holders
 * without a check. EventBus messages, received from onCreateView until onDestroyView, update the
 * passenger and set a refresh flag that onResume consumes.
 */
package dranonor.travel.passenger.module.home.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.CarTypeEntity;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.module.home.HomeState;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.map.MapStatusProvider;
import dranonor.travel.passenger.module.menu.wallet.recharge.RechargeActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.view.dialog.CommonDialog;
import dranonor.travel.passenger.view.dialog.GoRechargeDialog;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.NetworkUtils;
import dranonor.travel.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialHomeFragment extends BaseFragment implements SpecialHomeContract.View, MapStatusProvider {
    public static final String TAG = "SpecialHomeFragment";

    /**
     * Request code that onActivityResult matches to read the driver chosen in the returned Intent.
     */
    private static final int CHOOSE_DRIVER = 1030;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loading_view;
    @BindView(R.id.ll_loading_view)
    LinearLayout ll_loading_view;

    /**
     * The three panel holders are null until onCreateView runs, so contract callbacks other than
     * updateTime must not arrive earlier.
     */
    private SpecialHomeHolder homeHolder;
    private SpecialConfirmNewHolder confirmHolder;
    private SpecialWaitingHolder waitingHolder;
    /**
     * Written only through setEnabled; nothing in this class reads it.
     */
    public boolean enabled = true;
    /**
     * Filled in onAttach, which runs before onCreateView, so the holders are always handed a
     * non-null presenter.
     */
    @Inject
    SpecialHomePresenter presenter;

    // 超过30分钟未更新，回到首页时需要刷新
    private boolean needsRefresh;


    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static SpecialHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        SpecialHomeFragment fragment = new SpecialHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_special_home, container, false);
        ButterKnife.bind(this, rootView);
        // Each holder binds to its own sub-layout of the root view but shares the presenter, so a
        // state change in one can affect what the others show.
        homeHolder = new SpecialHomeHolder(rootView.findViewById(R.id.rl_home_lay_new), presenter, this);
        confirmHolder = new SpecialConfirmNewHolder(rootView.findViewById(R.id.rl_confirm_lay_new), presenter, this);
        waitingHolder = new SpecialWaitingHolder(rootView.findViewById(R.id.rl_waiting_lay), presenter, this);
        // Balanced by the unregister in onDestroyView; registering twice without it would make
        // EventBus throw when the view is recreated.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public double getEstimatedFare() {
        // The cost label holds either a number or the valuation-error text; for "23.5" this
        // returns 23.5 and for the error text it returns 0. Any other non-numeric text makes
        // parseDouble throw NumberFormatException.
        if (!confirmHolder.mTvCost.getText().toString().equals(rootView.getContext().getResources().getString(R.string.valuation_error)))
            return Double.parseDouble(confirmHolder.mTvCost.getText().toString());

        return 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The module receives this fragment as the contract view, so the presenter it builds
        // reports back here.
        DaggerSpecialHomeComponent.builder()
                .commonComponent(Application.initLogging())
                .homeModule(new SpecialHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        presenter.finishPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        // The presenter's onStart is tied to the fragment's onResume here, while the fragment's
        // onStart calls finishPage instead.
        presenter.onStart();
        // The flag is cleared only when the presenter is in the HOME state; in any other state it
        // stays set and is checked again on the next resume.
        if (needsRefresh) {
            if (presenter.homeState.getState() == HomeState.HOME) {//待命的时候才刷新
                needsRefresh = false;
                presenter.clearInput();
            }
        }
        // Paired with onPause so the flipping animations run only while the fragment is resumed.
        waitingHolder.startAnimation();
        homeHolder.topFlipper.startFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
        waitingHolder.stopAnimation();
        homeHolder.topFlipper.stopFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        // Location work is cancelled before the view goes away; the null check covers a view that
        // was never created.
        if (homeHolder != null) {
            homeHolder.cancelLocate();
        }
        Logger.debug(TAG, "onDestroyView");
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getZoomLevel() {
        // Returns the distance in pixels from the top of the safety-centre view to the bottom of
        // the screen, e.g. a 1920-pixel screen with the view's top at 1500 gives 420; 0 when the
        // layout has no such view.
        View view = rootView.findViewById(R.id.ll_safe_center);
        if (view == null) {
            return 0;
        }
        int height[] = new int[2];
        int screenHeight = ScreenUtils.getScreenHeight(requireContext());
        view.getLocationInWindow(height);
        return screenHeight - height[1];
    }

    @Override
    public void setStartAddress(@Nullable AddressVO address) {
        // The origin is shown even when the address is null; the presenter lookup runs only with
        // both a network and an address.
        homeHolder.showOrigin(address);
        if (NetworkUtils.isNetworkAvailable(requireContext()) && address != null)
            presenter.showAddress(address.getAdCode(), address.getLat(), address.getLng());
    }


    @Override
    public void updateTime(long startTime) {
        // Both holders are checked for null, so this call does nothing for a holder not yet
        // created.
        if (homeHolder != null)
            homeHolder.setStartTime(startTime);
        if (confirmHolder != null) {
            confirmHolder.setStartTime(startTime);
        }
    }

    @Override
    public void updateTagCount(int tagsize) {
        homeHolder.selectTab(tagsize);
    }

    @Override
    public void setPassenger(PassengerVO passenger) {
        confirmHolder.setPassenger(passenger);
    }

    @Override
    public void showDriverAppoint(DriverAppointEntity driverAppointEntity) {
        confirmHolder.setDriver(driverAppointEntity);
    }

    @Override
    public void setProgress(boolean progress) {
        confirmHolder.setDriverVisible(progress);
    }

    @Override
    public void updateCount(int count) {
        waitingHolder.setWaitTime(count);
    }

    @Override
    public void start() {
        // Goes straight to the waiting panel's cancel flow, which resets the home state when no
        // driver has responded and otherwise asks for confirmation.
        waitingHolder.showCancelDialog();
    }

    @Override
    public void loadData() {
        // Switches the waiting panel to its no-driver layout.
        waitingHolder.showNoResponse();
    }

    @Override
    public void showBusinesses(List<BusinessEntity> businessEntities) {
        homeHolder.updateBusiness(businessEntities);
    }

    @Override
    public void selectBusiness(BusinessEntity entity, boolean isReset) {
        confirmHolder.setBusiness(entity, isReset);
    }

    @Override
    public void showCarTypes(List<CarTypeEntity> carTypes) {
        confirmHolder.updateCarTypes(carTypes);
    }

    @Override
    public void calculateFare(double distance, double duration, boolean instantService, String city, FareEntity fare) {
        confirmHolder.showPrice(distance, duration, instantService, city, fare);
    }

    @Override
    public void showFare(FareEntity fareEntity) {
        confirmHolder.setFare(fareEntity);
    }

    @Override
    public void onResume2() {
        // Clears the confirmation panel back to its initial content.
        confirmHolder.reset();
    }

    @Override
    public void setRemark(String style) {
        homeHolder.setDestHint(style);
    }

    @Override
    public void showToast(String string) {
        // The message goes into the origin field's hint, not into a toast.
        homeHolder.setOriginHint(string);
    }

    @Override
    public void release() {
        waitingHolder.onHidden();
    }

    @Override
    public void setProgressMessage(boolean isShow, String cause) {
        confirmHolder.onNotify(isShow, cause);
    }

    @Override
    public void refreshOrder() {
        // Puts the confirmation panel into its valuation-error display, whose text
        // getEstimatedFare then reads as a fare of 0.
        confirmHolder.showValuationError();
    }

    @Override
    public void showError(String msg) {
        // Only has an effect when hosted by MainActivity; in any other host the message is
        // dropped.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).showUnpaidOrderDialog(msg);
        }
    }

    @Override
    public void callDriver(String orderID) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).requestOrderEntity(orderID);
        }
    }

    @Override
    public void cancelOrder() {
        confirmHolder.clearData();
    }

    @Override
    public void reset() {
        homeHolder.showRootView();
    }

    @Override
    public void setVisible(boolean isLocating) {
        homeHolder.setLocating(isLocating);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Shows the overlay on every call, whatever the argument; hideLoading reverses it.
        ll_loading_view.setVisibility(View.VISIBLE);
        loading_view.setVisibility(View.VISIBLE);
        loading_view.show();
    }

    @Override
    public void hideLoading() {
        loading_view.hide();
        ll_loading_view.setVisibility(View.GONE);
    }

    public void reload() {
        presenter.refresh();
    }

    @Override
    public void showWarning(String msg) {
        // Tapping recharge opens RechargeActivity and passes the same message along.
        GoRechargeDialog goRechargeDialog = new GoRechargeDialog(getContext(), new GoRechargeDialog.GoRechargeListener() {

            @Override
            public void onRecharge() {
                RechargeActivity.start(SpecialHomeFragment.this.getContext(), true, msg);
            }
        });
        goRechargeDialog.show();
    }

    @Override
    public void setHint(String hint) {
        // Single-button notice whose only button dismisses it.
        CommonDialog dialog = new CommonDialog(getContext(), null, hint, null, "我知道了", null);
        dialog.show();
    }

    /**
     * Shows only the home panel, then makes the first business of type 1 or 2 in the repository
     * list the current one. For types [3, 2, 1] the entry at index 1 is chosen; with a null list
     * or no match the current business is left unchanged.
     */
    private void showHomeState() {
        homeHolder.setVisibleAndFlip(true);
        confirmHolder.setVisible(false);
        waitingHolder.setShown(false);
        List<BusinessEntity> businessEntities = presenter.orderRepo.getBusinessList();
        if (businessEntities != null) {
            for (int i = 0; i < businessEntities.size(); i++) {
                if (businessEntities.get(i).getType() == 2 || businessEntities.get(i).getType() == 1) {
                    BusinessEntity entity = businessEntities.get(i);
                    presenter.homeState.setBusiness(entity);
                    return;
                }
            }
        }

    }

    /**
     * Shows only the confirmation panel. When the status bar is flagged the driver row is shown;
     * otherwise the cached fare is reapplied, but only once the presenter holds a positive
     * duration.
     */
    private void showConfirmState() {
        homeHolder.setVisibleAndFlip(false);
        confirmHolder.setVisible(true);
        waitingHolder.setShown(false);
        if (presenter.homeState.isStatusBarShown()) {
            confirmHolder.setDriverVisible(presenter.homeState.isStatusBarShown());
        } else {
            if (presenter.duration > 0) {
                confirmHolder.setFare(presenter.fareEntity);
            }
        }
    }

    private void showWaitingState() {
        homeHolder.setVisibleAndFlip(false);
        confirmHolder.setVisible(false);
        waitingHolder.setShown(true);
    }

    /**
     * Any state other than CONFIRM or WAITING falls back to the home panel.
     */
    @Override
    public void onHomeCallback(HomeState state) {
        switch (state) {
            case HOME:
                showHomeState();
                break;
            case CONFIRM:
                showConfirmState();
                break;
            case WAITING:
                showWaitingState();
                break;
            default:
                showHomeState();
                break;
        }

    }

    @Override
    public void showOrder(OrderEntity order) {
        waitingHolder.showOrderWaiting(order);
    }

    @Override
    public void showOrderStates(List<HomeOrderEntity> orders) {
        homeHolder.showOrders(orders);
    }

    @Override
    public void searchAddress(String city) {
        OrderDetailActivity.start(getContext(), city);
    }

    /**
     * A result with no data clears the driver appointment by passing null; other request codes are
     * left to the superclass alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("sdk onActivityResult " + requestCode + "-" + resultCode + "-" + data);
        if (requestCode == CHOOSE_DRIVER) {
            if (data != null) {
                DriverAppointEntity driverAppointEntity = data.getParcelableExtra("driver");
                presenter.applyDriverAppoint(driverAppointEntity);
            } else {
                presenter.applyDriverAppoint(null);
            }
        }
    }

    /**
     * Delivered on the main thread. Type 3 carries a PassengerVO for both panels, and the cast
     * throws if it carries anything else. Type 10000 only sets or clears the refresh flag, which
     * onResume acts on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(EventMessage message) {
        switch (message.getType()) {
            case 3:
                PassengerVO passengerVO = (PassengerVO) message.getData();
                confirmHolder.setPassenger(passengerVO);
                homeHolder.showPassenger(passengerVO);
                break;
            case 10000:
                if (presenter.homeState != null) {
                    if (presenter.homeState.getStartTime() != null) {
                        // 距上次更新超过30分钟
                        if (System.currentTimeMillis() - presenter.homeState.getStartTime() >= 1800000) {
                            // 1800000 ms is 30 minutes, so a start time taken 40 minutes ago sets
                            // the flag and one taken 10 minutes ago clears it. With no home state
                            // or no start time the flag keeps its old value.
                            KLog.e("" + (System.currentTimeMillis() - presenter.homeState.getStartTime()));
                            needsRefresh = true;
                        } else {
                            needsRefresh = false;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Codes 13 and 14 hide or show the locating state, and 14 also sets the presenter flag first.
     * Codes 15 and 16 reload the default or the last address, but only while the presenter is in
     * CONFIRM.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(UiEvent event) {
        switch (event.code) {
            case 13:
                setVisible(false);
                break;
            case 14:
                presenter.setFlag(true);
                setVisible(true);
                break;
            case 15:
                if (presenter.homeState.getState() == HomeState.CONFIRM)
                    presenter.loadDefaultAddress();
                break;
            case 16:
                if (presenter.homeState.getState() == HomeState.CONFIRM)
                    presenter.loadLastAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void selectTags(ArrayList<TagEntity> tags, ArrayList<String> names) {
    }

    @Override
    public void setDestination(AddressVO address) {
    }
}
