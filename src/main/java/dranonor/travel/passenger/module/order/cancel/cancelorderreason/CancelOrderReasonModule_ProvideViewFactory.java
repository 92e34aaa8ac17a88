/*
 * Supplies the module's View2 to Dagger. get reads it through provideView and rejects a null
 * result, while create wraps a module and proxyProvideView calls provideView directly.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelOrderReasonModule_ProvideViewFactory implements Factory<CancelOrderReasonContract.View2> {
  private final CancelOrderReasonModule module;

  public CancelOrderReasonModule_ProvideViewFactory(CancelOrderReasonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CancelOrderReasonContract.View2 get() {
    // A null return throws here with the given message instead of injecting a null view into the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CancelOrderReasonContract.View2> create(CancelOrderReasonModule module) {
    return new CancelOrderReasonModule_ProvideViewFactory(module);
  }

  /** Proxies {@link CancelOrderReasonModule#provideView()}. */
  public static CancelOrderReasonContract.View2 proxyProvideView(CancelOrderReasonModule instance) {
    return instance.provideView();
  }
}
