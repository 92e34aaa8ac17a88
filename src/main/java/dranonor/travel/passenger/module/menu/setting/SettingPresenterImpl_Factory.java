/*
 * Creates a new SettingPresenterImpl on each get(). It reads the view, account repository and
 * travel repository from their providers, calls the constructor, and then runs the members
 * injector on the new instance before returning it. create is the static entry point the component
 * uses.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class SettingPresenterImpl_Factory implements Factory<SettingPresenterImpl> {
  private final MembersInjector<SettingPresenterImpl> membersInjector;

  private final Provider<SettingContract.View2> viewProvider;

  private final Provider<AccountRepository> serviceProvider;

  private final Provider<TravelRepositoryImpl> repositoryProvider;

  public SettingPresenterImpl_Factory(
      MembersInjector<SettingPresenterImpl> membersInjector,
      Provider<SettingContract.View2> viewProvider,
      Provider<AccountRepository> serviceProvider,
      Provider<TravelRepositoryImpl> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingPresenterImpl get() {
    // Constructor arguments are resolved first and field injection runs second, so the constructor
    // cannot rely on helper. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SettingPresenterImpl(
            viewProvider.get(), serviceProvider.get(), repositoryProvider.get()));
  }

  public static Factory<SettingPresenterImpl> create(
      MembersInjector<SettingPresenterImpl> membersInjector,
      Provider<SettingContract.View2> viewProvider,
      Provider<AccountRepository> serviceProvider,
      Provider<TravelRepositoryImpl> repositoryProvider) {
    return new SettingPresenterImpl_Factory(
        membersInjector, viewProvider, serviceProvider, repositoryProvider);
  }
}
