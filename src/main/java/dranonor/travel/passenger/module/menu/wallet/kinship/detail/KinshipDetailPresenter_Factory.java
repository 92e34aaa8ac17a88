/*
 * Creates KinshipDetailPresenter objects for injection. Each get builds a new presenter from the
 * current view and AccountRepository providers, then runs the members injector on it before
 * returning it.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class KinshipDetailPresenter_Factory implements Factory<KinshipDetailPresenter> {
  private final MembersInjector<KinshipDetailPresenter> membersInjector;
  private final Provider<KinshipDetailContract.View2> viewProvider;
  private final Provider<AccountRepository> repositoryProvider;

  public KinshipDetailPresenter_Factory(MembersInjector<KinshipDetailPresenter> membersInjector,
      Provider<KinshipDetailContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    // These asserts only fire with Java assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KinshipDetailPresenter get() {
    // Fields set by the members injector are filled only after the constructor has run, so the
    // constructor cannot use them.
    return MembersInjectors.injectMembers(
        membersInjector, new KinshipDetailPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<KinshipDetailPresenter> create(
      MembersInjector<KinshipDetailPresenter> membersInjector,
      Provider<KinshipDetailContract.View2> viewProvider,
      Provider<AccountRepository> repositoryProvider) {
    return new KinshipDetailPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
