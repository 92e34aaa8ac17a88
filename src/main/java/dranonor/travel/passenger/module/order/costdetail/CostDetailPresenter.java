/*
 * Loads the cost breakdown for an order through OrderRepository.fetchFareEstimate and hands it to
 * the view as a CostVO. The work is added to the inherited subscriptions, and RxSchedulers applies
 * the threading. Errors go to the inherited handleError with a network-error message.
 */
package dranonor.travel.passenger.module.order.costdetail;

import javax.inject.Inject;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.entity.FareEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.CostVO;
import dranonor.travel.utils.RxSchedulers;

public class CostDetailPresenter extends BasePresenter implements CostDetailContract.CostDetailPresenterContract {

    private CostDetailContract.CostDetailView view;
    private OrderRepository fareRepository;

    @Inject
    public CostDetailPresenter(CostDetailContract.CostDetailView view, OrderRepository fareRepository) {
        this.view = view;
        this.fareRepository = fareRepository;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadCost(String busi_uuid,String orderUuid,String couponUuid) {
        // Each call adds a new subscription. The loading indicator is updated on subscribe and
        // hidden after the stream ends by either success or error, so both outcomes clear it.
        subscriptions.add(
                fareRepository.fetchFareEstimate(busi_uuid, orderUuid,couponUuid)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(
                                () -> hideLoading()
                        )
                        .doAfterTerminate(
                                () -> onLoadFinished()
                        )
                        .subscribe(
                                fareEntity -> onCostLoaded(fareEntity),
                                throwable -> onLoadError(throwable)
                        )
        );
    }

    private void hideLoading() {
        view.showLoading(false);
    }

    private void onLoadFinished() {
        view.hideLoading();
    }

    private void onCostLoaded(FareEntity fareEntity) {
        view.showCost(CostVO.createFrom(fareEntity));
    }

    private void onLoadError(Throwable throwable) {
        handleError(throwable, R.string.network_error, view);
    }

}
