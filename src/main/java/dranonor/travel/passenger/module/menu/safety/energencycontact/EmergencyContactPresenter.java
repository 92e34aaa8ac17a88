/*
 * Drives the emergency contact screen by turning each view request into one AccountRepository
 * call. Every call follows the same shape. The stream gets the shared scheduler transformer and is
 * added to the inherited subscriptions container. It ends in a success handler that updates the
 * view and an error handler that defers to handleError with the network-error string. Every call
 * except loadAutoSharePeriod also shows the loading view with false on subscribe and hides it
 * after the stream terminates. Saving a contact and loadContacts both finish by calling
 * loadUrgentContacts, so the list is re-fetched rather than edited locally.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.data.entity.PassUrgentListEntity;
import dranonor.travel.utils.RxSchedulers;
import javax.inject.Inject;

/**
 * 紧急联系人
 */

public class EmergencyContactPresenter extends BasePresenter implements EmergencyContactContract.Presenter {
    private EmergencyContactContract.View2 view;
    private AccountRepository repository;

    @Inject
    public EmergencyContactPresenter(EmergencyContactContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * The parameters go to loadAutoShareByType in the order name, mobile, radius, id. The emitted
     * entity is discarded and serves only as the trigger to reload the contact list.
     */
    @Override
    public void addContact(String name, String mobile, int radius, String id) {
        subscriptions.add(repository.loadAutoShareByType(name, mobile, radius, id)
                      .compose(RxSchedulers.applySchedulers())
                      .doOnSubscribe(this::stopLoadingForAdd)
                      .doAfterTerminate(this::dismissLoadingForAdd)
                      .subscribe(this::reloadAfterAdd, this::onAddError));
    }

    /**
     * Runs when the subscription starts, before any item arrives. The matching hide runs in
     * doAfterTerminate, after the success or error handler, so the view is hidden on both
     * outcomes.
     */
    private void stopLoadingForAdd() {
        view.showLoadingView(false);
    }

    private void dismissLoadingForAdd() {
        view.hideLoadingView();
    }

    /**
     * Chains a second request through loadUrgentContacts, which has its own show and hide loading
     * hooks.
     */
    private void reloadAfterAdd(AutoShareEntity autoShareEntity) {
        loadUrgentContacts();
    }

    private void onAddError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    /**
     * Fetches the default auto-share settings and passes them unchanged to showAutoShare.
     */
    @Override
    public void loadAutoShare() {
        subscriptions.add(repository.loadDefaultAutoShare()
                      .compose(RxSchedulers.applySchedulers())
                      .doOnSubscribe(this::stopLoadingForAutoShare)
                      .doAfterTerminate(this::dismissLoadingForAutoShare)
                      .subscribe(this::displayAutoShare, this::onAutoShareError));
    }

    private void stopLoadingForAutoShare() {
        view.showLoadingView(false);
    }

    private void dismissLoadingForAutoShare() {
        view.hideLoadingView();
    }

    private void displayAutoShare(AutoShareEntity autoShareEntity) {
        view.showAutoShare(autoShareEntity);
    }

    private void onAutoShareError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    /**
     * Sends the radius and two route ids to loadAutoShare. It then shows the entity the repository
     * returns instead of echoing the arguments.
     */
    @Override
    public void updateAutoShare(int radius, long easyRouteId1, long easyRouteId2) {
        subscriptions.add(repository.loadAutoShare(radius, easyRouteId1, easyRouteId2)
                      .compose(RxSchedulers.applySchedulers())
                      .doOnSubscribe(this::stopLoadingForUpdate)
                      .doAfterTerminate(this::dismissLoadingForUpdate)
                      .subscribe(this::showAutoShareResult, this::onUpdateError));
    }

    private void stopLoadingForUpdate() {
        view.showLoadingView(false);
    }

    private void dismissLoadingForUpdate() {
        view.hideLoadingView();
    }

    private void showAutoShareResult(AutoShareEntity autoShareEntity) {
        view.showAutoShare(autoShareEntity);
    }

    private void onUpdateError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    /**
     * Unlike the other loads, this one has no loading hooks, so the view's loading state stays as
     * it is while the period request runs.
     */
    @Override
    public void loadAutoSharePeriod(long easyRouteId1, long easyRouteId2) {
        subscriptions.add(repository.loadAutoShareByIds(easyRouteId1, easyRouteId2)
                      .compose(RxSchedulers.applySchedulers())
                      .subscribe(this::showPeriod, this::onPeriodError));
    }

    /**
     * Passes only the start and end period of the returned entity to the view.
     */
    private void showPeriod(AutoShareEntity autoShareEntity) {
        view.showAutoSharePeriod(autoShareEntity.getStartPeriod(), autoShareEntity.getEndPeriod());
    }

    private void onPeriodError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    @Override
    public void loadUrgentContacts() {
        subscriptions.add(repository.loadUrgentPassengers()
                      .compose(RxSchedulers.applySchedulers())
                      .doOnSubscribe(this::stopLoadingForUrgent)
                      .doAfterTerminate(this::dismissLoadingForUrgent)
                      .subscribe(this::showUrgentContacts, this::onUrgentError));
    }

    private void stopLoadingForUrgent() {
        view.showLoadingView(false);
    }

    private void dismissLoadingForUrgent() {
        view.hideLoadingView();
    }

    /**
     * A null list entity is skipped, which leaves the view's current contacts in place; otherwise
     * the inner list is passed on as returned.
     */
    private void showUrgentContacts(PassUrgentListEntity passUrgentListEntity) {
        if (passUrgentListEntity != null) {
            view.showContacts(passUrgentListEntity.getPassUrgentList());
        }
    }

    private void onUrgentError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }

    /**
     * Sends the token through loadInvoiceLink and ignores the returned string. A successful
     * response only triggers loadUrgentContacts.
     */
    @Override
    public void loadContacts(String utoken) {
        subscriptions.add(repository.loadInvoiceLink(utoken)
                      .compose(RxSchedulers.applySchedulers())
                      .doOnSubscribe(this::stopLoadingForContacts)
                      .doAfterTerminate(this::dismissLoadingForContacts)
                      .subscribe(this::reloadUrgentList, this::onContactsError));
    }

    private void stopLoadingForContacts() {
        view.showLoadingView(false);
    }

    private void dismissLoadingForContacts() {
        view.hideLoadingView();
    }

    private void reloadUrgentList(String s) {
        loadUrgentContacts();
    }

    private void onContactsError(Throwable e) {
        handleError(e, R.string.network_error, view);
    }
}
