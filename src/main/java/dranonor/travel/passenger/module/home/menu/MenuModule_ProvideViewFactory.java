/*
 * Wraps MenuModule.provideView as a factory. Each get calls the module again and throws
 * NullPointerException with a message if the module returns null, so the presenter never receives
 * a null view.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_ProvideViewFactory implements Factory<MenuContract.MenuView> {
  private final MenuModule module;

  public MenuModule_ProvideViewFactory(MenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuContract.MenuView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuContract.MenuView> create(MenuModule module) {
    return new MenuModule_ProvideViewFactory(module);
  }
}
