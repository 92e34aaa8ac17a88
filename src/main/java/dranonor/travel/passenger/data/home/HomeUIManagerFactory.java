/*
 * Dagger factory that builds a HomeUIManager from three providers. Each get() call takes one value
 * from every provider and returns a new instance.
 */
package dranonor.travel.passenger.data.home;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class HomeUIManagerFactory implements Factory<HomeUIManager> {
  private final Provider<Context> contextProvider;
  private final Provider<TravelRepositoryImpl> repositoryProvider;
  private final Provider<OrderRepository> orderProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise a
   * null provider fails later, in get().
   */
  public HomeUIManagerFactory(
      Provider<Context> contextProvider,
      Provider<TravelRepositoryImpl> repositoryProvider,
      Provider<OrderRepository> orderProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert orderProvider != null;
    this.orderProvider = orderProvider;
  }

  @Override
  public HomeUIManager get() {
    return new HomeUIManager(
        contextProvider.get(), repositoryProvider.get(), orderProvider.get());
  }

  public static Factory<HomeUIManager> create(
      Provider<Context> contextProvider,
      Provider<TravelRepositoryImpl> repositoryProvider,
      Provider<OrderRepository> orderProvider) {
    return new HomeUIManagerFactory(contextProvider, repositoryProvider, orderProvider);
  }
}
