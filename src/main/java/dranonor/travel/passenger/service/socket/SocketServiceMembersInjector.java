/*
 * Dagger members injector for SocketService. It holds one provider for each of the three injected
 * fields. injectMembers pulls a fresh value from each provider and assigns it to the service's
 * non-private fields. The static create method is the factory entry point. The two static helpers
 * each set a single field: the order repository or the app utils. The account repository has no
 * helper of its own.
 */
package dranonor.travel.passenger.service.socket;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class SocketServiceMembersInjector implements MembersInjector<SocketService> {
  private final Provider<AccountRepository> repositoryProvider;
  private final Provider<OrderRepository> dataRepositoryProvider;
  private final Provider<AppUtils> appContextHolderProvider;

  public SocketServiceMembersInjector(Provider<AccountRepository> repositoryProvider,
      Provider<OrderRepository> dataRepositoryProvider, Provider<AppUtils> appContextHolderProvider) {
    // These asserts run only with assertions enabled (-ea). Normally a null provider is therefore
    // accepted here and fails later, in injectMembers.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert appContextHolderProvider != null;
    this.appContextHolderProvider = appContextHolderProvider;
  }

  public static MembersInjector<SocketService> create(
      Provider<AccountRepository> repositoryProvider,
      Provider<OrderRepository> dataRepositoryProvider,
      Provider<AppUtils> appContextHolderProvider) {
    return new SocketServiceMembersInjector(
        repositoryProvider, dataRepositoryProvider, appContextHolderProvider);
  }

  @Override
  public void injectMembers(SocketService instance) {
    // A null target fails fast with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passengerRepository = repositoryProvider.get();
    instance.orderRepository = dataRepositoryProvider.get();
    instance.appContextHolder = appContextHolderProvider.get();
  }

  /**
   * Sets one field without going through injectMembers. The instance is not null-checked here.
   */
  public static void injectDataRepository(
      SocketService instance, Provider<OrderRepository> dataRepositoryProvider) {
    instance.orderRepository = dataRepositoryProvider.get();
  }

  public static void injectAppContextHolder(
      SocketService instance, Provider<AppUtils> appContextHolderProvider) {
    instance.appContextHolder = appContextHolderProvider.get();
  }
}
