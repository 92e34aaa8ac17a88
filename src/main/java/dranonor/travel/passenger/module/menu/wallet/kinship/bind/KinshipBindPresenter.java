/*
 * Validates the three bind inputs. If all are present, it asks AccountRepository to bind them,
 * converts the result with KinshipVO.createFrom, and passes it to the view's showBindSuccess. The
 * view shows a loading state from subscription until the request ends. Failures go to
 * handleRequestError with the network error string.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import android.text.TextUtils;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.utils.RxSchedulers;

public class KinshipBindPresenter extends BasePresenter implements KinshipBindContract.Presenter     {
    KinshipBindContract.View2 view;
    AccountRepository repository;

    @Inject
    public KinshipBindPresenter(KinshipBindContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void bind(String payer, String benificiary, String phone) {

        // Checks run in field order and stop at the first empty field, so at most one toast
        // appears. TextUtils.isEmpty treats both null and "" as empty. Phone length is not checked
        // here.
        if (TextUtils.isEmpty(payer)) {
            view.showToast(R.string.kinship_hint_name1);
            return;
        }

        if (TextUtils.isEmpty(benificiary)) {
            view.showToast(R.string.kinship_hint_name2);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            view.showToast(R.string.kinship_hint_phone);
            return;
        }

        // The subscription is added to the inherited subscriptions container. createFrom is
        // applied to the result before handleBindSuccess, and the loading view is hidden after the
        // request ends, on success or on error.
        subscriptions.add(repository.loadKinship(payer, benificiary, phone)
                .compose(RxSchedulers.ioToMain())
                .map(KinshipVO::createFrom)
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::handleBindSuccess, this::handleError));
    }

    private void showLoading() {
        view.showLoadingView2(true);
    }

    private void hideLoading() {
        view.hideLoadingView();
    }

    private void handleBindSuccess(KinshipVO newKinship) {
        view.showBindSuccess(newKinship);
    }

    private void handleError(Throwable throwable) {
        handleRequestError(throwable, R.string.network_error, view);
    }
}
