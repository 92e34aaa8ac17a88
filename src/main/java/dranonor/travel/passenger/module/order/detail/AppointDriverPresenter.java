/*
 * Drives the driver-appointment screen: it pages through the drivers that can be appointed,
 * loading them from AccountRepository, and posts the passenger's choice. Every request follows one
 * pattern. Loading is shown on subscribe and hidden after the stream completes or fails; results
 * then go to the view and failures to error handling. Each subscription is added to the inherited
 * subscriptions. pageIndex is the only state shared between calls: it holds the next page to
 * request.
 */
package dranonor.travel.passenger.module.order.detail;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.DriverAppointEntity;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.utils.RxSchedulers;

public class AppointDriverPresenter extends BasePresenter implements AppointDriverContract.Presenter {
    /**
     * Next page number to request; paging starts at 1.
     */
    private int pageIndex = 1;
    AppointDriverContract.View2 view;
    public HomeUIManager dataSource;
    private final AccountRepository orderRepository;

    @Inject
    public AppointDriverPresenter(AppointDriverContract.View2 view, HomeUIManager dataSource, AccountRepository orderRepository) {
        this.view = view;
        this.dataSource = dataSource;
        this.orderRepository = orderRepository;
    }

    @Override
    public void loadDrivers() {
        // Reset so that a fresh load always asks for page 1, whatever page loadMoreDrivers had
        // reached.
        pageIndex = 1;

        subscriptions.add(orderRepository
                .loadDriverAppoints(pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> onLoadStart())
                .doAfterTerminate(() -> onLoadFinish())
                .subscribe(list -> onDriversLoaded(list), error -> onLoadError(error))
        );
    }

    private void onLoadStart() {
        view.showLoading(false);
    }

    private void onLoadFinish() {
        view.hideLoading();
    }

    private void onDriversLoaded(List<DriverAppointEntity> list) {
        // After page 1 arrives pageIndex becomes 2, so the next loadMoreDrivers asks for page 2.
        pageIndex++;
        view.showDrivers(list);
    }

    private void onLoadError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void loadMoreDrivers() {
        subscriptions.add(orderRepository
                .loadDriverAppoints(pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> onMoreStart())
                .doAfterTerminate(() -> onMoreFinish())
                .doOnNext(list -> incrementPage())
                .subscribe(list -> showMoreDrivers(list), error -> onMoreError(error))
        );
    }

    private void onMoreStart() {
        view.showLoading(false);
    }

    private void onMoreFinish() {
        view.hideLoading();
    }

    /**
     * Runs from doOnNext, before the list reaches the view. A failed request emits no list, so
     * pageIndex stays put and a retry asks for the same page. Example: with pageIndex 2, a
     * successful call sets it to 3.
     */
    private void incrementPage() {
        pageIndex++;
    }

    private void showMoreDrivers(List<DriverAppointEntity> list) {
        view.appendDrivers(list);
    }

    private void onMoreError(Throwable error) {
        handleError(error, R.string.network_error, view);
    }

    @Override
    public void onDriverSelected(DriverAppointEntity entity) {
        // Sends the chosen driver's uuid together with the expire time and the origin's getAdCode
        // value, both read from dataSource at the moment of selection; on success the view is
        // given the selected entity.
        subscriptions.add(orderRepository
                .postWithIds(entity.getDriverUuid(), dataSource.getExpireTime(), dataSource.getOriginAddress().getAdCode())
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(() -> onAppointStart())
                .doAfterTerminate(() -> onAppointFinish())
                .subscribe(message -> onAppointed(entity, message), error -> onAppointError(error))
        );
    }

    private void onAppointStart() {
        view.showLoading(false);
    }

    private void onAppointFinish() {
        view.hideLoading();
    }

    private void onAppointed(DriverAppointEntity entity, String message) {
        view.showDriver(entity);
    }

    private void onAppointError(Throwable error) {
        if (error instanceof RequestError) {
            RequestError requestError = ((RequestError) error);
            // For return code 90000 the server's own message is toasted and the generic handling
            // below is skipped; any other failure, RequestError or not, falls through to
            // handleError with the network-error string.
            if (requestError.getReturnCode() == 90000) {
                view.showToast(requestError.getMsg());
                return;
            }
        }
        handleError(error, R.string.network_error, view);
    }
}
