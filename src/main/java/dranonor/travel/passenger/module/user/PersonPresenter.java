/*
 * Loads and refreshes passenger data for the person screen through AccountRepository and reports
 * results and loading state to the held Presenter. Each request is an Rx observable run through
 * RxSchedulers.applySchedulers and added to the inherited subscriptions, so unsubscribe can cancel
 * it. setRefreshing is the hub: loadData, a successful showData and bank-card events all end
 * there. register and unregister must be paired around the screen's lifetime to receive and then
 * drop EventBus events.
 */
package dranonor.travel.passenger.module.user;

import java.util.HashMap;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class PersonPresenter extends BasePresenter implements PersonContract.View2 {

	private PersonContract.Presenter presenter;
	private AccountRepository repository;

	@Inject
	public PersonPresenter(PersonContract.Presenter presenter, final AccountRepository repository) {
		this.presenter = presenter;
		this.repository = repository;
	}

	public void register() {
		EventBus.getDefault().register(this);
	}

	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void loadData() {
		setRefreshing(false);
	}

	private void showPassenger(PassengerEntity passenger) {
		presenter.showPassenger(passenger);
	}

	@Override
	public void unsubscribe() {
		super.unsubscribe();
	}

	@Override
	public void showMessage(String mobileNo) {
		// The argument is the local path of the new avatar, which is uploaded.
		subscriptions.add(repository.fetchByPhone(mobileNo).compose(RxSchedulers.applySchedulers()).doOnSubscribe(this::hideRefresh)
				.doAfterTerminate(this::hideProgress).subscribe(this::showError, this::handleNetworkError2));
	}

	private void hideRefresh() {
		presenter.showLoadingView2(false);
	}

	private void hideProgress() {
		presenter.hideLoadingView();
	}

	private void showError(String response) {
		presenter.showError(response);
	}


	private void handleNetworkError2(Throwable error) {
		handleThrowable(error, R.string.network_error, presenter);
		error.printStackTrace();
	}

	@Override
	public void showData(HashMap<String, Object> params) {
		subscriptions.add(repository.submitForm(params).compose(RxSchedulers.applySchedulers())
				.subscribe(this::showLoaded, this::handleNetworkError));
	}

	private void showLoaded(String response) {
		presenter.initLayoutParams();
		setRefreshing(true);
	}

	private void handleNetworkError(Throwable error) {
		handleThrowable(error, R.string.network_error, presenter);
	}

	@Override
	public void setRefreshing(boolean refreshing) {

		// Traces of the two inputs: refreshing true reads getDefaultPassenger and toggles the
		// loading views on subscribe and after termination. refreshing false with shouldLoad true
		// reads getCurrentPassenger without touching the loading views. refreshing false with
		// shouldLoad false does nothing.
		if (refreshing || shouldLoad) {
			Observable<PassengerEntity> observable = refreshing
					? repository.getDefaultPassenger() : repository.getCurrentPassenger();

			subscriptions.add(observable.compose(RxSchedulers.applySchedulers()).doOnSubscribe(() -> hideRefreshing(refreshing))
					.doAfterTerminate(() -> hideProgressIfNeeded(refreshing))
					.subscribe(this::showPassengerEntity, this::handleError));
		}
	}

	private void hideRefreshing(boolean refreshing) {
		if (refreshing) {
			presenter.showLoadingView2(false);
		}
	}

	private void hideProgressIfNeeded(boolean refreshing) {
		if (refreshing) {
			presenter.hideLoadingView();
		}
	}

	private void showPassengerEntity(PassengerEntity entity) {
		presenter.showPassenger(entity);
	}

	private void handleError(Throwable error) {
		handleThrowable(error, R.string.network_error, presenter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BankCardBindEvent event) {
		int opt = event.type;
		if (opt == 1 || opt == 3) {
			setRefreshing(true);
		}
	}
}
