/*
 * MVP contract for the order list screen: View2 toggles loading and receives OrderVO lists, while
 * Presenter adds paging, refresh and passenger loading to MvpPresenter.
 */
package dranonor.travel.passenger.module.menu.route;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.module.vo.OrderVO;

public interface RouteContract2 {

	interface View2 extends BaseView<Presenter> {
		void setLoading(boolean loading);

		void showOrders(List<OrderVO> orders);
	}


	interface Presenter extends MvpPresenter {
		public void loadMore();

		public void refresh();

		public void loadPassenger();
	}

}
