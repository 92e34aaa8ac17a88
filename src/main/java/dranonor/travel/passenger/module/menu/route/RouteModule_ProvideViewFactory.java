/*
 * Provider for RouteContract.View2 that reads the view from a RouteModule on every get(). get()
 * rejects a null view with NullPointerException. proxyProvideView returns whatever the module
 * gives without checking.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteModule_ProvideViewFactory implements Factory<RouteContract.View2> {
  private final RouteModule module;

  public RouteModule_ProvideViewFactory(RouteModule module) {
    // Asserts take effect only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RouteContract.View2 get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteContract.View2> create(RouteModule module) {
    return new RouteModule_ProvideViewFactory(module);
  }

  public static RouteContract.View2 proxyProvideView(RouteModule instance) {
    return instance.provideView();
  }
}
