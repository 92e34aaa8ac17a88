/*
 * Builds a new ChangeaddressPresenter on every get(). It reads the view and TravelRepositoryImpl
 * from their providers, calls the constructor, and then runs the members injector on the instance
 * before returning it.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class ChangeaddressPresenter_Factory implements Factory<ChangeaddressPresenter> {
  private final MembersInjector<ChangeaddressPresenter> membersInjector;

  private final Provider<ChangeaddressContract.View2> viewProvider;

  private final Provider<TravelRepositoryImpl> repositoryProvider;

  public ChangeaddressPresenter_Factory(
      MembersInjector<ChangeaddressPresenter> membersInjector,
      Provider<ChangeaddressContract.View2> viewProvider,
      Provider<TravelRepositoryImpl> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeaddressPresenter get() {
    // Constructor arguments come first and field injection second, so the constructor cannot
    // depend on anything the injector sets. With the component's providers, a null view or
    // repository has already thrown in its own checkNotNull.
    return MembersInjectors.injectMembers(
        membersInjector, new ChangeaddressPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<ChangeaddressPresenter> create(
      MembersInjector<ChangeaddressPresenter> membersInjector,
      Provider<ChangeaddressContract.View2> viewProvider,
      Provider<TravelRepositoryImpl> repositoryProvider) {
    return new ChangeaddressPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
