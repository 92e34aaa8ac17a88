/*
 * Runs the certification request for a CertContract.View2 and maps its outcome onto that view.
 * certify subscribes to repository.loadServiceUrl and shows loading on subscribe. It hides loading
 * once the stream ends either way. On success it calls initLayoutParams; on failure it passes the
 * error to BasePresenter.handleError with the network error message.
 */
package dranonor.travel.passenger.module.menu.wallet.certification;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.RxSchedulers;

public class CertPresenter extends BasePresenter implements CertContract.Presenter {

    private CertContract.View2 view;
    private AccountRepository repository;

    /**
     * init
     */
    @Inject
    public CertPresenter(CertContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void certify() {
        // doAfterTerminate runs after the success or error callback has been delivered, so
        // hideLoading follows initLayoutParams or handleError; the subscription is kept in the
        // inherited subscriptions collection.
        subscriptions.add(repository.loadServiceUrl()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onCertSuccess, this::onCertError));
    }

    /**
     * show
     */
    private void showLoading() {
        view.showLoadingView2(true);
    }

    /**
     * hide
     */
    private void hideLoading() {
        view.hideLoadingView();
    }

    /**
     * success
     */
    private void onCertSuccess(String serviceUrl) {
        view.initLayoutParams();
    }

    /**
     * error
     */
    private void onCertError(Throwable throwable) {
        super.handleError(throwable, R.string.network_error, view);
    }

}
