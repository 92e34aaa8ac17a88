/*
 * Creates RemoteOrderRepository for Dagger from five providers, one for each constructor argument.
 * The providers are stored at construction, and each createRepository or get() call asks every
 * provider once and passes the results to a new repository; whether values are reused across calls
 * depends on those providers. create is the static way to build the factory from the same five
 * providers.
 */
package dranonor.travel.passenger.data.order.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.OrderApi;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.api.TripOrderApi;
import dranonor.travel.passenger.data.params.UserLocationParams;
import dranonor.travel.utils.AppUtils;

public final class RemoteOrderRepositoryFactory implements Factory {
  private final Provider<TripOrderApi> orderServiceProvider;
  private final Provider<PassengerApi> paymentServiceProvider;
  private final Provider<OrderApi> tripOrderServiceProvider;
  private final Provider<UserLocationParams> locationParamsProvider;
  private final Provider<AppUtils> userSessionProvider;

  /**
   * Returns the same object as createRepository(), typed as Object because the class implements
   * the raw Factory type.
   */
  @Override public Object get() {
    return createRepository();
  }

  public RemoteOrderRepositoryFactory(
      Provider<TripOrderApi> orderServiceProvider,
      Provider<PassengerApi> paymentServiceProvider,
      Provider<OrderApi> tripOrderServiceProvider,
      Provider<UserLocationParams> locationParamsProvider,
      Provider<AppUtils> userSessionProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in createRepository with NullPointerException.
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
    // Values are pulled in constructor order: orderService, paymentService, tripOrderService,
    // locationParams, userSession.
    return new RemoteOrderRepository(
        orderServiceProvider.get(),
        paymentServiceProvider.get(),
        tripOrderServiceProvider.get(),
            locationParamsProvider.get(),
        userSessionProvider.get());
  }

  public static Factory<RemoteOrderRepository> create(
      Provider<TripOrderApi> orderServiceProvider,
      Provider<PassengerApi> paymentServiceProvider,
      Provider<OrderApi> tripOrderServiceProvider,
      Provider<UserLocationParams> locationParamsProvider,
      Provider<AppUtils> userSessionProvider) {
    return new RemoteOrderRepositoryFactory(orderServiceProvider, paymentServiceProvider,
        tripOrderServiceProvider,locationParamsProvider, userSessionProvider);
  }
}
