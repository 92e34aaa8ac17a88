/*
 * Presents passenger data to a PassView by running AccountRepository streams through
 * RxSchedulers.applySchedulers and adding each subscription to the inherited subscriptions
 * collection. clearHistory turns the loaded history list into a list of PassengerVO and hands it
 * to view.showPassengers. loadPassengers converts the current passenger into one PassengerVO and
 * adds it to the view. saveContact requests an auto-share entry and calls view.initLayoutParams
 * when it succeeds. Each failure goes to handleError with the network_error string and the view.
 */
package dranonor.travel.passenger.module.passenger;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.utils.RxSchedulers;

public class PassengerPresenter extends BasePresenter implements PassContract.PassPresenterActions {
    private PassContract.PassView view;
    private AccountRepository repository;

    @Inject
    public PassengerPresenter(PassContract.PassView view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void clearHistory() {

        // Flattens each loaded list into single items, converts each with PassengerVO.createFrom,
        // then collects them back into one list. toList emits only when the source completes, so
        // the view gets one list at the end, and an empty history gives an empty list.
        subscriptions.add(repository.loadPassengerHistory()
                .flatMapIterable(PassengerPresenter::toIterable)
                .map(PassengerVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showPassengers,
                        this::onLoadPassengersError));
    }


    private void showPassengers(List<PassengerVO> list) {
        view.showPassengers(list);
    }

    private void onLoadPassengersError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void loadPassengers() {
        // Each emitted passenger is converted and passed to view.addPassenger; an error from the
        // repository or from createFrom goes to onLoadPassengerError.
        subscriptions.add(repository.getCurrentPassenger()
                .map(PassengerVO::createFrom)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showPassenger,
                        this::onLoadPassengerError));
    }

    private void showPassenger(PassengerVO vo) {
        view.addPassenger(vo);
    }

    private void onLoadPassengerError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void saveContact(String address, String lat, String lng) {
        // The third argument is always 0; on success the returned entity is ignored and only the
        // callback matters.
        subscriptions.add(repository.loadAutoShareByType(address, lat, 0, lng)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onAutoShareSuccess,
                        this::onAutoShareError));
    }

    private void onAutoShareSuccess(AutoShareEntity entity) {
        // Reacts to success alone; nothing from the entity reaches the view.
        view.initLayoutParams();
    }

    private void onAutoShareError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    // Lets the list's items be emitted one by one
    private static <T> Iterable<T> toIterable(List<T> list) {
        // Returns the same list typed as Iterable, which flatMapIterable needs; no copy is made.
        return list;
    }
}
