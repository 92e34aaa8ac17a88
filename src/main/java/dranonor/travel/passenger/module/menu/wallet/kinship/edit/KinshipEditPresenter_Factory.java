/*
 * Dagger factory for KinshipEditPresenter. Each get() builds a new presenter from the current view
 * and repository, then runs the members injector on it. Constructor arguments are therefore set
 * before injected members, and each call yields a separate instance.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class KinshipEditPresenter_Factory implements Factory<KinshipEditPresenter> {
  private final MembersInjector<KinshipEditPresenter> membersInjector;

  private final Provider<KinshipEditContract.View2> viewProvider;

  private final Provider<AccountRepository> repositoryProvider;

  public KinshipEditPresenter_Factory(
      MembersInjector<KinshipEditPresenter> membersInjector,
      Provider<KinshipEditContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts only take effect with assertions enabled; otherwise a null provider fails
    // later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KinshipEditPresenter get() {
    // The presenter is constructed first, then its members are injected, so the constructor cannot
    // use the injected AppUtils.
    return MembersInjectors.injectMembers(
        membersInjector, new KinshipEditPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<KinshipEditPresenter> create(
      MembersInjector<KinshipEditPresenter> membersInjector,
      Provider<KinshipEditContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new KinshipEditPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
