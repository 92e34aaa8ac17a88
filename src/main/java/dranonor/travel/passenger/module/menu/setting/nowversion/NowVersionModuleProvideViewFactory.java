/*
 * Dagger factory that serves the view held by a NowVersionModule. get throws a
 * NullPointerException when provideView returns null, while provideViewStatic passes the module's
 * value through without that check.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NowVersionModuleProvideViewFactory implements Factory<NowVersionContract.NowVersionViewContract> {
  private final NowVersionModule module;

  public NowVersionModuleProvideViewFactory(NowVersionModule module) {
    // The assert runs only with assertions enabled, so a null module would otherwise fail on the
    // first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public NowVersionContract.NowVersionViewContract get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call; no instance is cached here.
   */
  public static Factory<NowVersionContract.NowVersionViewContract> create(NowVersionModule module) {
    return new NowVersionModuleProvideViewFactory(module);
  }

  /** Proxies {@link NowVersionModule#provideView()}. */
  public static NowVersionContract.NowVersionViewContract provideViewStatic(NowVersionModule instance) {
    return instance.provideView();
  }
}
