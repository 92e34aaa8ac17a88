/*
 * Adapts SelectRouteModule.provideView to a Factory that rejects a null view.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectRouteModule_ProvideViewFactory implements Factory<SelectRouteContract.View2> {
  private final SelectRouteModule module;

  public SelectRouteModule_ProvideViewFactory(SelectRouteModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectRouteContract.View2 get() {
    // A module built with a null view fails here at injection time with NullPointerException,
    // instead of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectRouteContract.View2> create(SelectRouteModule module) {
    return new SelectRouteModule_ProvideViewFactory(module);
  }

  /** Proxies {@link SelectRouteModule#provideView()}. */
  public static SelectRouteContract.View2 proxyProvideView(SelectRouteModule instance) {
    return instance.provideView();
  }
}
