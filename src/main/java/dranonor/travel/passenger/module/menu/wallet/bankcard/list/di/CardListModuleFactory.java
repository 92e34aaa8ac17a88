/*
 * Provider wrapper around CardListModule: get and providePresenter ask the module for its view and
 * reject a null result, while proxyProvidePresenter calls the module directly without that check.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListContract;

public final class CardListModuleFactory implements Factory {
   private final CardListModule module;

   @Override
   public Object get() {
      return providePresenter();
   }

   public CardListModuleFactory(CardListModule module) {
      assert module != null;
      this.module = module;
   }

   public CardListContract.View2 providePresenter() {
      // Preconditions.checkNotNull throws NullPointerException with this message if the module
      // holds a null view, so the failure surfaces at injection time instead of later.
      return Preconditions.checkNotNull(this.module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<CardListContract.View2> create(CardListModule module) {
      return new CardListModuleFactory(module);
   }

   public static CardListContract.View2 proxyProvidePresenter(CardListModule module) {
      return module.providePresenter();
   }
}
