/*
 * Builds BusinessManager instances for Dagger from two providers. Each get() call constructs a new
 * manager from the values those providers currently supply.
 */
package dranonor.travel.passenger.car;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class BusinessManagerFactory implements Factory<BusinessManager> {
  private final Provider<AppUtils> cacheProvider;

  private final Provider<InfoRepositoryImpl> typeProvider;

  public BusinessManagerFactory(Provider<AppUtils> cacheProvider,
      Provider<InfoRepositoryImpl> typeProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider fails
    // later, inside get().
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert typeProvider != null;
    this.typeProvider = typeProvider;
  }

  @Override
  public BusinessManager get() {
    return new BusinessManager(cacheProvider.get(), typeProvider.get());
  }

  /**
   * Static entry point that wires the two providers into a new factory.
   */
  public static Factory<BusinessManager> create(Provider<AppUtils> cacheProvider,
      Provider<InfoRepositoryImpl> typeProvider) {
    return new BusinessManagerFactory(cacheProvider, typeProvider);
  }
}
