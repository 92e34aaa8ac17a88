/*
 * Dagger factory that turns CardDetailModule.provideView into a Factory, so the component can ask
 * for a View2 through a Provider.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailContract;

public final class CardDetailModule_ProvideViewFactory implements Factory<CardDetailContract.View2> {
  private final CardDetailModule module;

  public CardDetailModule_ProvideViewFactory(CardDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardDetailContract.View2 get() {
    // Each call asks the module again; a null from provideView throws NullPointerException with
    // this message instead of reaching the injected object.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardDetailContract.View2> create(CardDetailModule module) {
    return new CardDetailModule_ProvideViewFactory(module);
  }

  /**
   * Calls the module directly with no null check, unlike get.
   */
  public static CardDetailContract.View2 proxyProvideView(CardDetailModule instance) {
    return instance.provideView();
  }
}
