/*
 * Pairs the route list's presenter and view. The view receives the first page through showRoutes,
 * later pages through appendRoutes, and a passenger for the invoice action through
 * bindInvoiceAction.
 */
package dranonor.travel.passenger.module.menu.route;

import dranonor.travel.passenger.common.MvpContract;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.vo.RouteVO;

public interface RouteContract {
  interface Presenter extends MvpContract.MvpPresenter {

    void refresh();

    void loadMore();

    void loadOrderList();
  }

  interface View2 extends MvpContract.BaseView<Presenter> {

    void showRoutes(RouteVO order);

    void appendRoutes(RouteVO order);

    void bindInvoiceAction(PassengerEntity order);
  }
}
