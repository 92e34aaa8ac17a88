/*
 * A factory for SpecialDetailView that calls the module's providePresenter on every get and throws
 * if it returns null. proxyProvidePresenter calls the same method directly, without that null
 * check.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.module.order.detail.special.SpecialDetailContract.SpecialDetailView;

public final class SpecialDetailModule_ProvidePresenterFactory implements Factory<SpecialDetailView> {
  private final SpecialDetailModule module;

  public SpecialDetailModule_ProvidePresenterFactory(SpecialDetailModule module) {  
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SpecialDetailView get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialDetailView> create(SpecialDetailModule module) {  
      return new SpecialDetailModule_ProvidePresenterFactory(module);
  }

  /** Proxies {@link SpecialDetailModule#providePresenter()}. */
  public static SpecialDetailView proxyProvidePresenter(SpecialDetailModule instance) {  
    return instance.providePresenter();
  }
}
