/*
 * Loads the passenger's orders through AccountRepository on an I/O thread. Each OrderEntity is
 * converted to an OrderVO, and the list reaches the view on the main thread. start and refresh
 * both request the current page with the current keyword, and once either finishes, whether it
 * succeeds or fails, page is left at 2. Every subscription goes into the inherited subscriptions
 * collection, and failures go to the inherited handleError together with the network_error string.
 */
package dranonor.travel.passenger.module.menu.route;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BasePresenter;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.utils.RxSchedulers;

public class TaxRoutePresenter extends BasePresenter implements RouteContract2.Presenter {

	private OrderRepository tripRepository;

	private RouteContract2.View2 view;
	private final AccountRepository passengerRepository;
	/**
	 * Read only when start or refresh subscribes, so a keyword set later affects just the next
	 * call.
	 */
	private String keyword;
	/**
	 * Page sent by the next start call. It begins at 1 and becomes 2 once any load ends: the first
	 * start requests page 1, and a second start requests page 2.
	 */
	private int page = 1;

	@Inject
	public TaxRoutePresenter(RouteContract2.View2 view, OrderRepository tripRepository, AccountRepository passengerRepository) {
		this.view = view;
		this.tripRepository = tripRepository;
		this.passengerRepository = passengerRepository;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public void start() {
		// doOnSubscribe puts the view into its loading state before the request runs. Both
		// doAfterTerminate actions run only after onOrdersLoaded or onOrdersError has handled the
		// result.
		subscriptions.add(passengerRepository.loadOrders(keyword, page)
			.compose(RxSchedulers.ioToMain())
			.doOnSubscribe(this::onLoadStarted)
			.doAfterTerminate(this::finishRefresh)
			.doAfterTerminate(this::advancePage)
			.subscribe(this::onOrdersLoaded, this::onOrdersError));
	}

	private void onLoadStarted() { this.view.showLoadingView(false); }

	private void finishRefresh() { this.view.hideLoadingView(); }

	private void advancePage() {
		this.page = 2;
	}

	private void onOrdersLoaded(List<OrderEntity> orders) { this.showOrders(orders); }

	private void onOrdersError(Throwable throwable) {
		this.handleError(throwable, R.string.network_error, view);
	}

	@Override
	public void loadMore() {
	}

	@Override
	public void stop() {
		super.stop();
	}

	private void showOrders(List<OrderEntity> orders) {
		List<OrderVO> vos = new ArrayList<OrderVO>();
		// A null result is shown as an empty list, so the view is updated even then.
		if (orders != null) {
			for (OrderEntity order : orders) {
				vos.add(OrderVO.createFrom(order));
			}
		}
		view.showOrders(vos);
	}

	@Override
	public void refresh() {
		// Refresh restarts from page 1 and, unlike start, leaves the loading view untouched.
		page = 1;
		subscriptions.add(passengerRepository.loadOrders(keyword, page)
			.compose(RxSchedulers.ioToMain())
			.doAfterTerminate(this::resetPage)
			.subscribe(this::onRefreshedOrders, this::onRefreshError));
	}

	private void resetPage() { this.page = 2; }

	private void onRefreshedOrders(List<OrderEntity> orders) { this.showOrders(orders); }

	private void onRefreshError(Throwable throwable) {
		this.handleError(throwable, R.string.network_error, view);
	}

	@Override
	public void loadPassenger() {
		// On subscribe this calls showLoadingView(false), and it hides the loading view once the
		// request ends either way.
		subscriptions.add(passengerRepository.getDefaultPassenger()
			.compose(RxSchedulers.ioToMain())
			.doOnSubscribe(this::hideLoading)
			.doAfterTerminate(this::onPassengerFinished)
			.subscribe(TaxRoutePresenter::onPassengerLoaded, this::showError));
	}

	private void hideLoading() { this.view.showLoadingView(false); }

	private void onPassengerFinished() { this.view.hideLoadingView(); }

	private static void onPassengerLoaded(PassengerEntity passengerEntity) {
	}

	private void showError(Throwable throwable) {
		this.handleError(throwable, R.string.network_error, view);
	}
}
