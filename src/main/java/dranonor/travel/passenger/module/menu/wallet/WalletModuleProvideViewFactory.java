/*
 * Dagger factory that wraps WalletModule.provideView for WalletComponentImpl's viewProvider. get
 * rejects a null view with a NullPointerException, so the presenter is never built with a null
 * view through this path; provideViewStatic returns the value unchecked.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletModuleProvideViewFactory implements Factory<WalletContract.WalletViewContract> {
  private final WalletModule module;

  public WalletModuleProvideViewFactory(WalletModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WalletContract.WalletViewContract get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WalletContract.WalletViewContract> create(WalletModule module) {
    return new WalletModuleProvideViewFactory(module);
  }

  /** Proxies {@link WalletModule#provideView()}. */
  public static WalletContract.WalletViewContract provideViewStatic(WalletModule instance) {
    return instance.provideView();
  }
}
