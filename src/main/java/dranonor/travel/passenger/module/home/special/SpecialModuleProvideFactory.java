package dranonor.travel.passenger.module.home.special;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies SpecialConfig from SpecialHomeModule.providePresenter(). get()
 * turns a null result into a NullPointerException.
 */
public final class SpecialModuleProvideFactory implements Factory<SpecialHomeContract.SpecialConfig> {
  private final SpecialHomeModule module;

  public SpecialModuleProvideFactory(SpecialHomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SpecialHomeContract.SpecialConfig get() {
    return Preconditions.checkNotNull(
        module.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialHomeContract.SpecialConfig> create(SpecialHomeModule module) {
    return new SpecialModuleProvideFactory(module);
  }

  /** Proxies {@link SpecialHomeModule#providePresenter()}. */
  public static SpecialHomeContract.SpecialConfig proxyProvideSpecial(SpecialHomeModule instance) {
    // Unlike get(), this proxy passes a null result through unchecked.
    return instance.providePresenter();
  }
}
