package dranonor.travel.passenger.module.bustransport.selectroute;

import java.util.List;

import dranonor.travel.passenger.common.MvpContract.BaseView;
import dranonor.travel.passenger.common.MvpContract.MvpPresenter;
import dranonor.travel.passenger.data.entity.BusTransportRouteBean;

/**
 * Pairs the route-list presenter with its view. The presenter runs searches, refreshes and paging,
 * and the view receives either a full list through showRoutes or an extra page through
 * appendRoutes.
 */
public interface SelectRouteContract {

  interface Presenter extends MvpPresenter {
    void loadRoutes(String fromCity, String toCity, long departDate);
    void loadNextPage();
    void refresh();
  }

  interface View2 extends BaseView<Presenter> {
    void showRoutes(List<BusTransportRouteBean> routes);
    void appendRoutes(List<BusTransportRouteBean> more);
  }

}
