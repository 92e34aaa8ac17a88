/*
 * Loads the recent address and the home address from the travel repository and writes both into
 * the shared HomeUIManager store. For the recent address it also fetches the city's businesses and
 * checks whether the point lies inside the operating fence. loadData starts both address streams
 * independently. Each callback writes its address into the store, and once both origin and
 * destination are present the store enters confirm state and the view is asked to set its layout.
 * Every subscription is added to the inherited subscriptions collection.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.InOperatingFenceEntity;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.module.order.detail.special.SpecialAddressContract.SpecialAddressPresenterContract;
import dranonor.travel.passenger.module.order.detail.special.SpecialAddressContract.SpecialAddressView;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;
import rx.functions.Action1;

public class SpecialAddressPresenter extends BasePresenter implements SpecialAddressPresenterContract {

    SpecialAddressView view;
    public final TravelRepositoryImpl addressRepository;
    private final AccountRepository geofenceRepository;
    public final HomeUIManager addressStore;
    /**
     * Holds the adCode from the last onCityChanged call and is null until then, which makes the
     * first call fetch businesses.
     */
    private String cityName;

    /**
     * This field is injected after the constructor returns, so it is still null inside the
     * constructor; loadData and onCityChanged depend on it being set.
     */
    @Inject
    BusinessManager cityService;

    @Inject
    public SpecialAddressPresenter(SpecialAddressView view, TravelRepositoryImpl repository, AccountRepository geofenceRepository, HomeUIManager addressStore) {
        this.view = view;
        this.addressRepository = repository;
        this.geofenceRepository = geofenceRepository;
        this.addressStore = addressStore;
    }

    @Override
    public void loadData() {
        // The two results may arrive in either order, so both bindAddress and applyServiceAddress
        // check for the other address before entering confirm state.
        loadCurrentAddress();
        loadServiceAddress();
    }

    public void loadCurrentAddress() {
        subscriptions.add(addressRepository.getRecentAddress()
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.mainThread())
                .subscribe(vo -> {
                    bindAddress(vo);
                }, e -> {
                    ignoreCityError(e);
                })
        );
    }

    private void bindAddress(AddressVO vo) {
        // A null address is skipped entirely, so neither the store nor the view changes.
        if (vo != null ) {
            onCityChanged(vo.getAdCode());
            checkOperatingFence(vo.getAdCode(), vo.getLat(), vo.getLng());
            view.showAddress(vo);
            // This is read before setOriginAddress so that only the first origin can enter confirm
            // from here. Example: destination set and origin null, then the origin arrives, so
            // both checks are true and confirm is entered; a later origin update sees false.
            boolean originWasMissing = addressStore.getOriginAddress() == null;
            addressStore.setOriginAddress(vo);
            if (originWasMissing && hasAddresses()) {
                addressStore.enterConfirmState();
                view.initLayoutParams();
            }
        }
    }

    public void onCityChanged(String adCode) {
        // Businesses are only fetched again when the city code changed or no city is selected yet
        if (!TextUtils.isEmpty(cityName) && (TextUtils.isEmpty(cityName) || adCode.equals(cityName))
                && addressStore.getSelectedCity() != null) {
            view.setBusy(false);
        } else {
            subscriptions.add(cityService
                    .fetchBusinesses(adCode)
                    .compose(RxSchedulers.mainThread())
                    .subscribe(businessList -> showCityList(businessList),
                            e -> onCityError(e))
            );
        }
        // The code is recorded on both branches, so the next call compares against it even if this
        // fetch fails.
        cityName = adCode;
    }

    private void showCityList(List<BusinessEntity> businessList) {
        // A null or empty list shows the city-not-open toast and passes null, not an empty list,
        // to showBusinesses.
        if (businessList != null && businessList.size() > 0) {
            view.showBusinesses(businessList);
        } else {
            ToastUtils.getInstance().showToast(R.string.city_not_open);
            view.showBusinesses(null);
        }
    }

    private void onCityError(Throwable throwable) {
        throwable.printStackTrace();
        // Clears the busy state so the view is not left waiting after a failed business fetch.
        view.setBusy(false);
    }

    public void checkOperatingFence(String cityCode, double lat, double lng) {
        // doOnSubscribe runs hideFenceLoading when the check starts, and doAfterTerminate runs
        // onFenceCheckDone after either success or error.
        subscriptions.add(geofenceRepository
                .checkInOperatingFence(cityCode, lat, lng)
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::hideFenceLoading)
                .doAfterTerminate(this::onFenceCheckDone)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Casts each emitted item to InOperatingFenceEntity; the view is enabled
                        // exactly when isInOperatingFence returns true.
                        onFenceResult((InOperatingFenceEntity) o);
                    }

                    public void onFenceResult(InOperatingFenceEntity entity) {
                        view.setEnabled(entity.isInOperatingFence());
                    }
                }, e -> {
                    onFenceCheckError(e);
                })
        );
    }

    private void hideFenceLoading() {
        // Passes false to the view's showLoadingView at subscription time.
        view.showLoadingView(false);
    }

    private void onFenceCheckDone() {
        view.hideLoadingView();
    }

    private void onFenceCheckError(Throwable throwable) {
        // On error, this handler and onFenceCheckDone both call hideLoadingView, and setEnabled is
        // not called, so the previous enabled state stays.
        view.hideLoadingView();
    }

    public void loadServiceAddress() {
        subscriptions.add(addressRepository.getHomeAddress()
                .map(AddressVO::createFrom)
                .compose(RxSchedulers.mainThread())
                .subscribe(vo -> {
                    applyServiceAddress(vo);
                }, e -> {
                    ignoreAddressError(e);
                })
        );
    }

    /**
     * Errors from the recent-address stream end here with no store or view change.
     */
    private static void ignoreCityError(Throwable throwable) {

    }

    private void applyServiceAddress(AddressVO vo) {
        if (vo != null) {
            // Each non-null emission overwrites any destination already held in the store.
            addressStore.setDestAddress(vo);
            if (hasAddresses()) {
                // Confirm state is entered by whichever of origin or destination arrives last.
                addressStore.enterConfirmState();
                view.initLayoutParams();
            }
        }
    }

    private static void ignoreAddressError(Throwable e) {

    }

    private boolean hasAddresses() {
        // Both store addresses must be non-null; this check gates every entry into confirm state.
        return addressStore.getDestAddress() != null && addressStore.getOriginAddress() != null;
    }
}
