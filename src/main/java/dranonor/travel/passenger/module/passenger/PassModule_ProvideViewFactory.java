/*
 * Dagger factory that returns PassModule's view on each get call.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassModule_ProvideViewFactory implements Factory<PassContract.PassView> {
  private final PassModule module;

  public PassModule_ProvideViewFactory(PassModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PassContract.PassView get() {
    // Fails with NullPointerException when provideView returns null, so injected code can rely on
    // a non-null view; proxyProvideView below calls the module directly without this check.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PassContract.PassView> create(PassModule module) {
    return new PassModule_ProvideViewFactory(module);
  }

  /** Proxies {@link PassModule#provideView()}. */
  public static PassContract.PassView proxyProvideView(PassModule instance) {
    return instance.provideView();
  }
}
