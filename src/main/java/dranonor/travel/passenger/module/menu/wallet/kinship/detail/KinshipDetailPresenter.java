/*
 * Holds the KinshipVO shown by the detail screen, loads its orders from AccountRepository, and
 * reacts to KinshipEvent messages on EventBus. bindKinship stores and shows the record and
 * registers on EventBus; onStop unregisters, so each bind pairs with one onStop. onStart loads
 * orders, picking the source by whether the user is the payer, maps each entity to a
 * KinshipOrderVO and hands the whole list to the view.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.event.KinshipEvent;
import dranonor.travel.passenger.module.vo.KinshipOrderVO;
import dranonor.travel.passenger.module.vo.KinshipVO;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class KinshipDetailPresenter extends BasePresenter implements KinshipDetailContract.Presenter{
    KinshipVO kinship;

    KinshipDetailContract.View2 view;
    AccountRepository repository;

    @Inject
    public KinshipDetailPresenter(KinshipDetailContract.View2 view, AccountRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void bindKinship(KinshipVO vo) {
        kinship = vo;
        view.showKinship(kinship);
        // EventBus throws if the same subscriber registers twice, so bindKinship must run only
        // once before onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public KinshipVO getKinship() {
        return kinship;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadOrders();
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because the handler changes the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KinshipEvent message) {
        // Events are matched by uuid, so a record without one ignores every event.
        if (kinship == null || TextUtils.isEmpty(kinship.uuid)) return;
        // Type 2 carries the new name as a String payload and type 3 closes the screen, both only
        // for the matching uuid; other types are ignored.
        switch (message.type) {
            case 2: {
                if (kinship.uuid.equals(message.uuid)){
                    updateBeneficiaryName((String) message.payload);
                }
                break;
            }
            case 3: {
                if (kinship.uuid.equals(message.uuid)){
                    view.initLayoutParams();
                }
                break;
            }

        }
    }

    @Override
    public void loadOrders() {
        // Without a uuid there is nothing to query, so no request is made and the list stays as it
        // is.
        if (kinship == null || TextUtils.isEmpty(kinship.uuid)) return;

        Observable<? extends List> observable = null;
        // The payer and the beneficiary load their orders from different sources
        if( kinship.isPayer == 1){
            observable = repository.loadOrdersByStatus(kinship.uuid);
        } else {
            observable = repository.loadOrdersByPage(kinship.uuid);
        }

        // Flattens the raw list into OrderEntity items, converts each one, and collects them back
        // into a single list, so the view gets one call even when there are no orders. The loading
        // calls bracket the request until success or error, and the subscription goes into
        // subscriptions so unsubscribe can cancel it.
        subscriptions.add(observable.compose(RxSchedulers.applySchedulers())
                .flatMapIterable(list -> asIterable(list))
                .map(KinshipOrderVO::createFrom)
                .toList()
                .doOnSubscribe(this::hideLoading)
                .doAfterTerminate(this::showContent)
                .subscribe(this::showOrders, this::handleError));
    }

    private void hideLoading() {
        // Calls showLoadingView(false) only when loadingEnabled is set.
        if (loadingEnabled) view.showLoadingView(false);
    }

    private void showContent() {
        view.hideLoadingView();
    }

    private void  showOrders(List<KinshipOrderVO> orders) {
        view.showOrders(orders);
    }

    private void handleError(Throwable e) {
        showError(e, R.string.network_error, view);
    }

    @Override
    public void updateBeneficiaryName(String name) {
        // Renames the other party: a payer's screen shows the beneficiary, so that name changes;
        // otherwise the payer's name does. kinship must be set, which onEvent checks before
        // calling.
        if(kinship.isPayer == 1){
            kinship.benificiaryName = name;
        } else {
            kinship.payerName = name;
        }
        view.showKinship(kinship);
    }

    /**
     * Casts the raw list so flatMapIterable can take it; the elements are not checked here, so a
     * non-OrderEntity item would fail when it is converted.
     */
    private static Iterable<OrderEntity> asIterable(List list) {
        return list;
    }
}
