/*
 * Hands Dagger the HomeRepository panel held by a BusTransportHomeModule. get calls provideUtils
 * on the stored module and rejects a null result, while proxyProvideUtils calls it directly
 * without that check.
 */
package dranonor.travel.passenger.module.bustransport.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideUtilsFactory implements Factory<HomeModule.HomeRepository> {
  private final BusTransportHomeModule module;

  public HomeModule_ProvideUtilsFactory(BusTransportHomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeModule.HomeRepository get() {
    // A module built with a null view makes this throw NullPointerException with this message on
    // the first get.
    return Preconditions.checkNotNull(
        module.provideUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeModule.HomeRepository> create(BusTransportHomeModule module) {
    return new HomeModule_ProvideUtilsFactory(module);
  }

  /** Proxies {@link BusTransportHomeModule#provideUtils()}. */
  public static HomeModule.HomeRepository proxyProvideUtils(BusTransportHomeModule instance) {
    return instance.provideUtils();
  }
}
