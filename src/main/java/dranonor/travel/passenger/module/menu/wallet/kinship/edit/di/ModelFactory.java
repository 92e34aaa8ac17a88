/*
 * Adapts KinshipEditModule to a Factory so that the component can obtain the edit screen's view on
 * demand. get() defers to the module on every call, and provideModel() calls the module directly
 * without the null check.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditContract;

public final class ModelFactory implements Factory<KinshipEditContract.View2> {
  private final KinshipEditModule module;

  public ModelFactory(KinshipEditModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public KinshipEditContract.View2 get() {
    // A module that was built with a null view makes this throw a NullPointerException with the
    // given message on first use, rather than injecting null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KinshipEditContract.View2> create(KinshipEditModule module) {
    return new ModelFactory(module);
  }

  /** Proxies {@link KinshipEditModule#provideView()}. */
  public static KinshipEditContract.View2 provideModel(KinshipEditModule instance) {
    // Unlike get(), this returns whatever provideView() yields, including null.
    return instance.provideView();
  }
}
