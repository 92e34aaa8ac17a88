/*
 * Loads the current passenger from AccountRepository and hands the result to the menu view.
 * loadUserInfo subscribes with the shared schedulers and turns an empty result into an error. It
 * routes success to showHeader and failure to onLoadError, and it keeps the subscription in the
 * inherited subscriptions collection.
 */
package dranonor.travel.passenger.module.home.menu;

import android.text.TextUtils;

import javax.inject.Inject;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;

import rx.Observable;

public class MenuPresenterImpl extends BasePresenter implements MenuContract.MenuPresenter {

    private final MenuContract.MenuView view;

    private final AccountRepository repository;

    @Inject
    public MenuPresenterImpl(MenuContract.MenuView view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadUserInfo() {
        // Without switchIfEmpty, an empty source would complete silently and the view would get
        // neither callback.
        subscriptions.add(repository.getCurrentPassenger()
                .compose(RxSchedulers.applySchedulers())
                .switchIfEmpty(Observable.error(new Throwable("No user information")))
                .subscribe(this::showHeader, this::onLoadError));
    }

    /**
     * Shows the login prompt when loading failed and no token is stored.
     *
     * @param t the load error
     */
    private void onLoadError(Throwable t) {
        // With a stored token the error is ignored, so the header keeps whatever it showed before.
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(repository.getUtils()))) {
            view.showLoginPrompt();
        }
    }

    private void showHeader(PassengerEntity passenger) {
        Logger.log("alex-->", "MenuPresenter#showHeader(): " + passenger);
        view.showUserInfo(passenger.getAvatar(), passenger.getNickname(), passenger.getMobile(), passenger.getCertStatus());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
