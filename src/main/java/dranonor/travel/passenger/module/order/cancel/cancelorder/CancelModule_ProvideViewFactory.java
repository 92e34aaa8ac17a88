/*
 * Wraps CancelModule.provideView as a provider for the injector. get throws when the module
 * returns a null view, while the static proxy calls the module directly with no check.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelModule_ProvideViewFactory implements Factory<CancelContract.CancelView> {
  private final CancelModule module;

  public CancelModule_ProvideViewFactory(CancelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CancelContract.CancelView get() {
    // A null here can only come from a module built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CancelContract.CancelView> create(CancelModule module) {
    return new CancelModule_ProvideViewFactory(module);
  }

  public static CancelContract.CancelView proxyProvideView(CancelModule instance) {
    return instance.provideView();
  }
}
