/*
 * A factory that supplies the SpecialAddressView by calling the module's provideView on every get,
 * and throws if that returns null. The static create method only wraps the constructor.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.module.order.detail.special.SpecialAddressContract.SpecialAddressView;

public final class SpecialAddressModule_ProvideViewFactory implements Factory<SpecialAddressView> {
  private final SpecialAddressModule module;

  public SpecialAddressModule_ProvideViewFactory(SpecialAddressModule module) {  
    // The assert runs only when assertions are enabled; otherwise a null module surfaces at the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SpecialAddressView get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialAddressView> create(SpecialAddressModule module) {  
      return new SpecialAddressModule_ProvideViewFactory(module);
  }
}
