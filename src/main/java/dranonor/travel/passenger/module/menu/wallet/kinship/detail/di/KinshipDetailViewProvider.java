/*
 * Factory that hands the module's view to the graph. create wraps a module, and get() delegates to
 * provideView on each call. KinshipDetailComponent uses it as its viewProvider.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailContract;

public final class KinshipDetailViewProvider implements Factory<KinshipDetailContract.View2> {
  private final KinshipDetailModule module;

  public KinshipDetailViewProvider(KinshipDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public KinshipDetailContract.View2 get() {
    // A null view stored in the module only fails here, as a NullPointerException, and not when
    // the module is built.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KinshipDetailContract.View2> create(KinshipDetailModule module) {
    return new KinshipDetailViewProvider(module);
  }

  /** Proxies {@link KinshipDetailModule#provideView()}. */
  public static KinshipDetailContract.View2 proxyProvideView(KinshipDetailModule instance) {
    // Unlike get(), this path skips the null check and returns provideView's result unchanged.
    return instance.provideView();
  }
}
