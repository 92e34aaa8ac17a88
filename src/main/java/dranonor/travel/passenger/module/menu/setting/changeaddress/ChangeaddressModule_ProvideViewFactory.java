/*
 * Wraps ChangeaddressModule.provideView in a Factory that the change-address component uses as its
 * view provider.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeaddressModule_ProvideViewFactory implements Factory<ChangeaddressContract.View2> {
  private final ChangeaddressModule module;

  public ChangeaddressModule_ProvideViewFactory(ChangeaddressModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeaddressContract.View2 get() {
    // A module holding a null view throws NullPointerException here, at presenter creation during
    // inject, not when the module is built.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangeaddressContract.View2> create(ChangeaddressModule module) {
    return new ChangeaddressModule_ProvideViewFactory(module);
  }

  /** Proxies {@link ChangeaddressModule#provideView()}. */
  public static ChangeaddressContract.View2 provideView(ChangeaddressModule instance) {
    // Calls the module directly, without the null check done in get().
    return instance.provideView();
  }
}
