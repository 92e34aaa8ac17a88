/*
 * Builds MenuPresenterImpl instances on demand. get reads a MenuView and an AccountRepository from
 * the two providers and passes them to the constructor. It then runs the members injector on the
 * new object, so field injection happens after construction. Each get call creates a new presenter
 * with new.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;

public final class MenuPresenterFactory implements Factory<MenuPresenterImpl> {
  private final MembersInjector<MenuPresenterImpl> membersInjector;

  private final Provider<MenuContract.MenuView> helperProvider;

  private final Provider<AccountRepository> passengerRepositoryProvider;

  public MenuPresenterFactory(
      MembersInjector<MenuPresenterImpl> membersInjector,
      Provider<MenuContract.MenuView> helperProvider,
      Provider<AccountRepository> passengerRepositoryProvider) {
    // Each assert checks only when the JVM runs with assertions enabled; otherwise a null argument
    // is stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert passengerRepositoryProvider != null;
    this.passengerRepositoryProvider = passengerRepositoryProvider;
  }

  @Override
  public MenuPresenterImpl get() {
    // Construction comes first and injection second, so the constructor cannot use members that
    // the injector sets.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MenuPresenterImpl(helperProvider.get(), passengerRepositoryProvider.get()));
  }

  public static Factory<MenuPresenterImpl> create(
      MembersInjector<MenuPresenterImpl> membersInjector,
      Provider<MenuContract.MenuView> helperProvider,
      Provider<AccountRepository> passengerRepositoryProvider) {
    return new MenuPresenterFactory(membersInjector, helperProvider, passengerRepositoryProvider);
  }
}
