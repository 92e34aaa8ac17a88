/*
 * Wraps BalanceModule.provideView as a Factory: get returns the module's stored view and throws a
 * NullPointerException if that view is null.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalanceModule_ProvideViewFactory implements Factory<BalanceContract.View2> {
  private final BalanceModule module;

  public BalanceModule_ProvideViewFactory(BalanceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BalanceContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BalanceContract.View2> create(BalanceModule module) {
    return new BalanceModule_ProvideViewFactory(module);
  }

  /** Proxies {@link BalanceModule#provideView()}. */
  public static BalanceContract.View2 proxyProvideView(BalanceModule instance) {
    return instance.provideView();
  }
}
