/*
 * Dagger factory that supplies RouteContract2.View2 by reading the view held by a RouteViewModule.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteViewFactory implements Factory<RouteContract2.View2> {
  private final RouteViewModule module;

  public RouteViewFactory(RouteViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RouteContract2.View2 get() {
    // get rejects a null view with a NullPointerException, whereas provideViewProxy below returns
    // whatever the module holds without that check.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteContract2.View2> create(RouteViewModule module) {
    return new RouteViewFactory(module);
  }

  /** Proxies {@link RouteViewModule#provideView()}. */
  public static RouteContract2.View2 provideViewProxy(RouteViewModule instance) {
    return instance.provideView();
  }
}
