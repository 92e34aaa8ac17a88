/*
 * Loads the data for the kinship list screen from AccountRepository and pushes the results into
 * the view. loadKinships() fetches both relationship directions, shows and hides the loading view
 * around the request, and maps the result into one list ordered pay-for-me first. loadBalance()
 * fetches the default passenger and toggles the low-balance notice. Both requests add their
 * subscriptions to the inherited subscriptions container.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.KinshipEntity;
import dranonor.travel.passenger.data.entity.KinshipListEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.utils.RxSchedulers;

public class KinshipListPresenter extends BasePresenter implements KinshipListContract.Presenter {

    KinshipListContract.View2 view;
    AccountRepository repository;

    @Inject
    public KinshipListPresenter(KinshipListContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void start() {
        // Called once from the activity's onCreate, so the balance is not refreshed on later
        // resumes.
        loadBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity calls this from onResume, so the list reloads every time the screen is
        // shown again.
        loadKinships();
    }

    @Override
    public void loadKinships() {
        // The loading view appears on subscribe and is hidden after success or failure, because
        // doAfterTerminate runs in both cases. On failure the view receives null and an error
        // message.
        subscriptions.add(repository.loadKinshipList()
                .compose(RxSchedulers.io())
                .doOnSubscribe(this::onLoadStart)
                .doAfterTerminate(this::onLoadFinish)
                .map(KinshipListPresenter::toVOs)
                .subscribe(this::showList, this::onListError)
        );
    }

    private void onLoadStart() {
        view.showLoadingView2(false);
    }

    private void onLoadFinish() {
        view.hideLoadingView();
    }

    // Entries paid for the user are marked 2, entries the user pays for are marked 1
    private static List toVOs(KinshipListEntity entity) {
        List list = new ArrayList<>();
        // A missing list is skipped, so an entity with both lists null yields an empty list rather
        // than an error.
        if (entity.listPayForMe != null) {
            for (KinshipEntity item : entity.listPayForMe) {
                KinshipVO kinshipVO = KinshipVO.createFrom(item);
                kinshipVO.isPayer = 2;
                list.add(kinshipVO);
            }
        }

        // Pay-for entries are appended after all pay-for-me entries; for example, two pay-for-me
        // items and one pay-for item give isPayer values [2,2,1], and the adapter relies on this
        // grouping to place its tags.
        if (entity.listPayFor != null) {
            for (KinshipEntity item : entity.listPayFor) {
                KinshipVO kinshipVO = KinshipVO.createFrom(item);
                kinshipVO.isPayer = 1;
                list.add(kinshipVO);
            }
        }
        return list;
    }

    private void showList(List list) {
        view.showKinships(list);
    }

    private void onListError(Throwable e) {
        // The null tells the view to stop the refresh spinner without replacing the rows it
        // already shows.
        view.showKinships(null);
        showError(e, R.string.network_error, view);
    }

    @Override
    public void loadBalance() {
        subscriptions.add(repository.getDefaultPassenger()
                .compose(RxSchedulers.io())
                .subscribe(this::showBalance, this::onBalanceError));
    }

    private void onBalanceError(Throwable e) {
        showError(e, R.string.network_error, view);
    }

    private void showBalance(PassengerEntity passengerEntity) {
        // The threshold is strict: a balance of 49 shows the notice and 50 hides it.
        view.setNoticeVisible(passengerEntity.getBalance() < 50);
    }
}
