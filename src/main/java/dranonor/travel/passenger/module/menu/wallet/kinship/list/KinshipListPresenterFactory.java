/*
 * Creates a KinshipListPresenter on each get() call. It passes the current view and repository
 * from their providers to the constructor, then runs the member injector on the new instance.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class KinshipListPresenterFactory implements Factory<KinshipListPresenter> {
  private final MembersInjector<KinshipListPresenter> membersInjector;

  private final Provider<KinshipListContract.View2> view;

  private final Provider<AccountRepository> repository;

  public KinshipListPresenterFactory(
      MembersInjector<KinshipListPresenter> membersInjector,
      Provider<KinshipListContract.View2> view,
      Provider<AccountRepository> repository) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert repository != null;
    this.repository = repository;
  }

  @Override
  public KinshipListPresenter get() {
    // Nothing is cached: every get() builds a new presenter, and field injection runs only after
    // the constructor has finished.
    return MembersInjectors.injectMembers(
        membersInjector, new KinshipListPresenter(view.get(), repository.get()));
  }

  public static Factory<KinshipListPresenter> create(
      MembersInjector<KinshipListPresenter> membersInjector,
      Provider<KinshipListContract.View2> view,
      Provider<AccountRepository> repository) {
    return new KinshipListPresenterFactory(membersInjector, view, repository);
  }
}
