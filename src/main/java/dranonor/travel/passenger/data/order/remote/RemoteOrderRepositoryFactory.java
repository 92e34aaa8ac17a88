package dranonor.travel.passenger.data.order.remote;

import a.a.e;

import javax.b.c;

import dranonor.travel.passenger.api.OrderApi;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.api.TripOrderApi;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.utils.AppUtils;

/**
 * get() delegates to createRepository(), so each call builds a new RemoteOrderRepository.
 */
public final class RemoteOrderRepositoryFactory implements e {
  private final c<TripOrderApi> orderServiceProvider;
  private final c<PassengerApi> paymentServiceProvider;
  private final c<OrderApi> tripOrderServiceProvider;
  private final c<UserLocationParams> locationParamsProvider;
  private final c<AppUtils> userSessionProvider;

  @Override public Object get() {
    return createRepository();
  }

  public RemoteOrderRepositoryFactory(
      c<TripOrderApi> orderServiceProvider,
      c<PassengerApi> paymentServiceProvider,
      c<OrderApi> tripOrderServiceProvider,
      c<UserLocationParams> locationParamsProvider,
      c<AppUtils> userSessionProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null is stored and fails
    // later, in createRepository.
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert tripOrderServiceProvider != null;
    this.tripOrderServiceProvider = tripOrderServiceProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public RemoteOrderRepository createRepository() {
    // get() is called on each field at creation time, not in the constructor. Argument order must
    // match the RemoteOrderRepository constructor: order, payment, trip order, location params,
    // user session.
    return new RemoteOrderRepository(
        orderServiceProvider.get(),
        paymentServiceProvider.get(),
        tripOrderServiceProvider.get(),
            locationParamsProvider.get(),
        userSessionProvider.get());
  }

  /**
   * Static entry point with the same arguments and checks as the constructor.
   */
  public static e<RemoteOrderRepository> create(
      c<TripOrderApi> orderServiceProvider,
      c<PassengerApi> paymentServiceProvider,
      c<OrderApi> tripOrderServiceProvider,
      c<UserLocationParams> locationParamsProvider,
      c<AppUtils> userSessionProvider) {
    return new RemoteOrderRepositoryFactory(orderServiceProvider, paymentServiceProvider,
        tripOrderServiceProvider,locationParamsProvider, userSessionProvider);
  }
}
