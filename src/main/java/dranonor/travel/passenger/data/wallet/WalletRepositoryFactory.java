/*
 * Gives Dagger a way to build WalletRepository from three providers, creating a new instance on
 * each get().
 */
package dranonor.travel.passenger.data.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.PassengerApi;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.data.params.UserLocationParams;

public final class WalletRepositoryFactory implements Factory<WalletRepository> {
  private final Provider<PassengerApi> remoteProvider;

  private final Provider<BusinessManager> configProvider;

  private final Provider<UserLocationParams> locationParamsProvider;

  /**
   * Provider order matches the WalletRepository constructor. The asserts are checked only when
   * assertions are enabled.
   */
  public WalletRepositoryFactory(Provider<PassengerApi> remoteProvider,
      Provider<BusinessManager> configProvider, Provider<UserLocationParams> locationParamsProvider) {
    assert remoteProvider != null;
    this.remoteProvider = remoteProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert locationParamsProvider != null;
    this.locationParamsProvider = locationParamsProvider;
  }

  /**
   * Reads all three providers on each call, so each call creates a separate WalletRepository.
   */
  @Override
  public WalletRepository get() {
    return new WalletRepository(remoteProvider.get(), configProvider.get(), locationParamsProvider.get());
  }

  /**
   * Static entry point that only wraps the providers in a new factory.
   */
  public static Factory<WalletRepository> create(Provider<PassengerApi> remoteProvider,
      Provider<BusinessManager> configProvider, Provider<UserLocationParams> locationParamsProvider) {
    return new WalletRepositoryFactory(remoteProvider, configProvider, locationParamsProvider);
  }
}
