/*
 * Dagger factory that turns CardBindModule.provideView into a Provider. It asks the module on
 * every get() and throws NullPointerException if the view is null.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind.a;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindContract;

public final class CardBindModuleProvideViewFactory implements Factory<CardBindContract.View2> {
  private final CardBindModule module;

  public CardBindModuleProvideViewFactory(CardBindModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardBindContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardBindContract.View2> create(CardBindModule module) {
    return new CardBindModuleProvideViewFactory(module);
  }

  /** Proxies {@link CardBindModule#provideView()}. */
  public static CardBindContract.View2 provideViewFrom(CardBindModule instance) {
    // Unlike get(), this static path applies no null check to the returned view.
    return instance.provideView();
  }
}
