/*
 * Presenter for the kinship edit screen. It holds the record given by setKinship and runs rename
 * and unbind requests through AccountRepository. The repository call is picked by isPayer, and
 * each subscription goes into the inherited subscriptions. A loading view is shown on subscribe
 * and hidden after the request ends either way. Success calls back onUpdated or onDeleted with the
 * stored uuid, and errors go to handleError with the network_error text.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import android.text.TextUtils;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.utils.RxSchedulers;

import rx.Observable;

public class KinshipEditPresenter extends BasePresenter implements KinshipEditContract.Presenter {
    KinshipEditContract.View2 view;
    AccountRepository repository;
    /**
     * Stays null until setKinship runs; save and unbind silently do nothing while it is null or
     * has an empty uuid.
     */
    KinshipVO kinship;

    @Inject
    public KinshipEditPresenter(KinshipEditContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void setKinship(KinshipVO kinship) {
        this.kinship = kinship;
        this.view.showKinship(kinship);
    }

    @Override
    public KinshipVO getKinship() {
        return kinship;
    }

    @Override
    public void save(String name) {
        // An empty name shows the name hint and sends no request.
        if (TextUtils.isEmpty(name)) {
            view.showToast(R.string.kinship_hint_name);
            return;
        }
        if (kinship == null || TextUtils.isEmpty(kinship.uuid)) return;
        // For example, isPayer 1, uuid "u1" and name "Li" calls requestPair("u1", "Li"); any other
        // isPayer calls verifyPhone with the same arguments.
        Observable<String> observable = kinship.isPayer == 1 ? repository.requestPair(kinship.uuid, name)
                : repository.verifyPhone(kinship.uuid, name);//判断付款人还是被付款人
        // doAfterTerminate hides the loading view after both success and error, so the screen
        // never stays blocked after a request.
        subscriptions.add(observable.compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onSaveStart)
                .doAfterTerminate(this::onSaveEnd)
                .subscribe(o -> this.onSaved(name, o), this::onSaveError));
    }

    private void onSaveStart() {
        view.showLoadingView2(true);
    }

    private void onSaveEnd() {
        view.hideLoadingView();
    }

    private void onSaved(String name, String s) {
        // The repository's string result is ignored; only the stored uuid and the name passed to
        // save go back to the view.
        view.onUpdated(kinship.uuid, name);
    }

    private void onSaveError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

    @Override
    public void unbind() {
        if (kinship == null || TextUtils.isEmpty(kinship.uuid)) return;
        // Uses the same isPayer split as save: value 1 calls fetchDetail, and anything else calls
        // loadNoticeUrl.
        Observable<String> observable = kinship.isPayer == 1 ? repository.fetchDetail(kinship.uuid)
                : repository.loadNoticeUrl(kinship.uuid);
        subscriptions.add(observable.compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::onUnbindStart)
                .doAfterTerminate(this::onUnbindEnd)
                .subscribe(this::onUnbound, this::onUnbindError));
    }

    // 这个是解绑的回调
    private void onUnbindStart() {
        view.showLoadingView2(true);
    }

    private void onUnbindEnd() {
        view.hideLoadingView();
    }

    private void onUnbound(String s) {
        // Success always reports the stored uuid as deleted, whatever string the repository
        // returned.
        view.onDeleted(kinship.uuid);
    }

    private void onUnbindError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }
}
