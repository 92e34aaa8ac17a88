/*
 * Adapts the module's provideView method into a Dagger factory, so each get() asks the module
 * again and rejects a null view.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeControlsModuleProvideViewFactory implements Factory<HomeControlsContract.ViewContract> {
  private final HomeControlsModule module;

  public HomeControlsModuleProvideViewFactory(HomeControlsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeControlsContract.ViewContract get() {  
    // Throws a NullPointerException with this message if the module holds a null view, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeControlsContract.ViewContract> create(HomeControlsModule module) {
    return new HomeControlsModuleProvideViewFactory(module);
  }

  public static HomeControlsContract.ViewContract proxyProvideView(HomeControlsModule instance) {
    return instance.provideView();
  }
}
