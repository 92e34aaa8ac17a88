/*
 * Wraps a SpecialHomeModule so that Dagger can obtain the screen's View through it, with create()
 * as the static way to build the factory.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the View from SpecialHomeModule.provideView(). get()
 * turns a null result into a NullPointerException.
 */
public final class SpecialModuleProvideFactory implements Factory<SpecialHomeContract.View> {
  /**
   * Held for the factory's lifetime; provideView() is called on it afresh for every get().
   */
  private final SpecialHomeModule module;

  public SpecialModuleProvideFactory(SpecialHomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SpecialHomeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialHomeContract.View> create(SpecialHomeModule module) {
    return new SpecialModuleProvideFactory(module);
  }

  /** Proxies {@link SpecialHomeModule#provideView()}. */
  public static SpecialHomeContract.View proxyProvideSpecial(SpecialHomeModule instance) {
    // Unlike get(), this returns provideView()'s result unchecked, so a null passes straight
    // through.
    return instance.provideView();
  }
}
