/*
 * Builds PassengerRepositoryImpl instances for Dagger from five providers, one for each
 * constructor argument. create wraps the providers in a factory, and each get() call asks every
 * provider for a value at that moment and passes the values in constructor order. newInstance
 * skips providers and builds the repository from values the caller already has.
 */
package dranonor.travel.passenger.data.repository2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.data.params.UserLocationParams;

public final class PassengerRepositoryFactory implements Factory<PassengerRepositoryImpl> {
  /**
   * Providers are stored rather than resolved values, so each get() reads all five providers again
   * instead of reusing values captured at construction.
   */
  private final Provider<CommonApi> apiServiceProvider;

  private final Provider<PassengerApi> passengerApiProvider;

  private final Provider<BusinessManager> locationHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserLocationParams> userLocationParamsProvider;

  public PassengerRepositoryFactory(
      Provider<CommonApi> apiServiceProvider,
      Provider<PassengerApi> passengerApiProvider,
      Provider<BusinessManager> locationHelperProvider,
      Provider<Context> contextProvider,
      Provider<UserLocationParams> userLocationParamsProvider) {
    // These asserts only run when the JVM has assertions enabled with -ea. Without that, a null
    // provider is stored silently and fails with a NullPointerException at the first get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert passengerApiProvider != null;
    this.passengerApiProvider = passengerApiProvider;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userLocationParamsProvider != null;
    this.userLocationParamsProvider = userLocationParamsProvider;
  }

  @Override
  public PassengerRepositoryImpl get() {
    // Each call constructs a new repository because the factory keeps no instance. Whether the
    // passed dependencies are shared between repositories depends only on what the providers
    // return.
    return new PassengerRepositoryImpl(
        apiServiceProvider.get(),
        passengerApiProvider.get(),
        locationHelperProvider.get(),
        contextProvider.get(),
        userLocationParamsProvider.get());
  }

  /**
   * Returns the same object the constructor would, typed as the Factory interface so callers
   * depend only on get().
   */
  public static Factory<PassengerRepositoryImpl> create(
      Provider<CommonApi> apiServiceProvider,
      Provider<PassengerApi> passengerApiProvider,
      Provider<BusinessManager> locationHelperProvider,
      Provider<Context> contextProvider,
      Provider<UserLocationParams> userLocationParamsProvider) {
    return new PassengerRepositoryFactory(
        apiServiceProvider,
        passengerApiProvider,
        locationHelperProvider,
        contextProvider,
        userLocationParamsProvider);
  }

  /**
   * Creates a {@link PassengerRepositoryImpl} directly from its dependencies.
   */
  public static PassengerRepositoryImpl newInstance(
      CommonApi apiService,
      PassengerApi passengerApi,
      BusinessManager locationHelper,
      Context context,
      UserLocationParams userLocationParams) {
    // Arguments go through in the same order that get() uses. No null checks or asserts are
    // applied on this path.
    return new PassengerRepositoryImpl(
        apiService, passengerApi, locationHelper, context, userLocationParams);
  }
}
