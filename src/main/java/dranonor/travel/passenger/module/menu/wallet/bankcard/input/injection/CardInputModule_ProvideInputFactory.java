/*
 * Wraps CardInputModule as a provider of the card input view, so the component can ask for the
 * view only when injection needs it.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputContract;

public final class CardInputModule_ProvideInputFactory implements Factory<CardInputContract.View2> {
  private final CardInputModule module;

  public CardInputModule_ProvideInputFactory(CardInputModule module) {
    // This assert runs only when the JVM has assertions enabled; otherwise a null module fails
    // later, inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CardInputContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideInput(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardInputContract.View2> create(CardInputModule module) {
    return new CardInputModule_ProvideInputFactory(module);
  }

  /** Proxies {@link CardInputModule#provideInput()}. */
  public static CardInputContract.View2 proxyProvideInput(CardInputModule instance) {
    // Unlike get, this returns the module's value without the null check.
    return instance.provideInput();
  }
}
