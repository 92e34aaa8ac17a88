/*
 * Dagger factory around CustomModule.provideView. get returns the module's stored view and throws
 * NullPointerException with a message if it is null. proxyProvideView calls the module directly
 * without that check.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomModuleProvideViewFactory implements Factory<CustomContract.View2> {
  private final CustomModule module;

  public CustomModuleProvideViewFactory(CustomModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomContract.View2> create(CustomModule module) {
    return new CustomModuleProvideViewFactory(module);
  }

  /** Proxies {@link CustomModule#provideView()}. */
  public static CustomContract.View2 proxyProvideView(CustomModule instance) {
    return instance.provideView();
  }
}
