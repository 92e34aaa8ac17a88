/*
 * Drives the settings screen. refreshView shows the page only when AccountRepository reports a
 * login, and loadSettings subscribes to the agreement load with loading and content states around
 * it. logout clears cached travel data and stored passenger data, then posts a ForceLogoutEvent on
 * the default EventBus. Subscriptions go into the container inherited from BasePresenter, and load
 * errors go through its handleError with the network error string.
 */
package dranonor.travel.passenger.module.menu.setting;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.event.ForceLogoutEvent;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.RxSchedulers;

public class SettingPresenterImpl extends BasePresenter implements SettingContract.Presenter {

    private SettingContract.View2 view;
    private final AccountRepository service;
    private final TravelRepositoryImpl repository;
    @Inject
    AppUtils helper;

    @Inject
    public SettingPresenterImpl(SettingContract.View2 view, AccountRepository service, TravelRepositoryImpl repository) {
        this.view = view;
        this.service = service;
        this.repository = repository;
    }



    @Override
    public void refreshView() {
        // When no passenger is logged in, nothing is called on the view.
        if (service.isLoggedIn()) {

            view.showSettingsPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadSettings() {

        // Loading is shown as the request starts, and doAfterTerminate restores content after
        // either success or error, so the loading view ends with the stream.
        subscriptions.add(service.loadAgreement()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> showContent())
                .subscribe(s -> onSettingsSaved(s), error -> onLoadError(error)));

    }

    @Override
    public void logout() {
        // All stored data is cleared before the event is posted, so any ForceLogoutEvent
        // subscriber runs after the account is already cleared.
        repository.clearCache();
        service.clearPassengerHistory();
        service.clearPassenger();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ForceLogoutEvent(101111));

    }



    private void showLoading() {
        view.showLoadingView(false);
    }

    private void showContent() {
        view.showContent();
    }

    private void onSettingsSaved(String s) {
        view.showSettingsError();
    }

    private void onLoadError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }
}
