/*
 * Builds KinshipBindPresenter instances for the dependency graph. Each get call draws a view and
 * an AccountRepository from the stored providers, calls the constructor, and then runs the members
 * injector on the new object before returning it. Nothing is cached, so every call gives a fresh
 * presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dranonor.travel.passenger.data.account.AccountRepository;

public final class KinshipBindPresenter_Factory implements Factory<KinshipBindPresenter> {
  private final MembersInjector<KinshipBindPresenter> membersInjector;

  private final Provider<KinshipBindContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public KinshipBindPresenter_Factory(
      MembersInjector<KinshipBindPresenter> membersInjector,
      Provider<KinshipBindContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These checks run only when Java assertions are enabled. Without them a null provider is
    // stored and fails only when get is later called on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KinshipBindPresenter get() {
    return newInstance();
  }

  public KinshipBindPresenter newInstance() {
    // Constructor injection comes first, then member injection on the finished object, which
    // MembersInjectors.injectMembers returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new KinshipBindPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  /**
   * Static entry point that only wraps the three providers; nothing is created until get is
   * called.
   */
  public static Factory<KinshipBindPresenter> create(
      MembersInjector<KinshipBindPresenter> membersInjector,
      Provider<KinshipBindContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new KinshipBindPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
