/*
 * Wraps KinshipBindModule.provideView as a Factory so the component can pass the view around as a
 * Provider. get rejects a null view with a NullPointerException, while proxyProvideView calls the
 * module directly without that check.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindContract;

public final class KinshipBindModuleProvider implements Factory<KinshipBindContract.View2> {
  private final KinshipBindModule module;

  public KinshipBindModuleProvider(KinshipBindModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public KinshipBindContract.View2 get() {  
    // Asks the module on each get; the module hands back the same stored view each time.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KinshipBindContract.View2> create(KinshipBindModule module) {
    return new KinshipBindModuleProvider(module);
  }

  /** Proxies {@link KinshipBindModule#provideView()}. */
  public static KinshipBindContract.View2 proxyProvideView(KinshipBindModule instance) {
    return instance.provideView();
  }
}
