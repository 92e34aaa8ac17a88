/*
 * Wraps SettingModule.provideView in a Factory that the settings component uses as its view
 * provider.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvidePresenterFactory implements Factory<SettingContract.View2> {
  private final SettingModule module;

  public SettingModule_ProvidePresenterFactory(SettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingContract.View2 get() {
    // A module built with a null view, as in new SettingModule(null), throws NullPointerException
    // here when the presenter is built during inject.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContract.View2> create(SettingModule module) {
    return new SettingModule_ProvidePresenterFactory(module);
  }

  /** Proxies {@link SettingModule#provideView()}. */
  public static SettingContract.View2 provideView(SettingModule instance) {
    // Calls the module directly and skips the null check done in get().
    return instance.provideView();
  }
}
