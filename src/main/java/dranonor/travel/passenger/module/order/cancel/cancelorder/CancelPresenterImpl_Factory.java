/*
 * Builds a new CancelPresenterImpl on every get, taking the view and the order repository from
 * providers. It then runs the members injector on the new instance, so its inherited fields are
 * filled before it is returned. DaggerCancelComponent creates this factory through create and
 * passes it to the fragment injector as the presenter provider.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class CancelPresenterImpl_Factory implements Factory<CancelPresenterImpl> {
  private final MembersInjector<CancelPresenterImpl> membersInjector;

  private final Provider<CancelContract.CancelView> viewProvider;

  private final Provider<OrderRepository> repositoryProvider;

  public CancelPresenterImpl_Factory(
      MembersInjector<CancelPresenterImpl> membersInjector,
      Provider<CancelContract.CancelView> viewProvider,
      Provider<OrderRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CancelPresenterImpl get() {
    // Constructor arguments are resolved first; member injection then sets the fields that the
    // constructor does not take.
    return MembersInjectors.injectMembers(
        membersInjector, new CancelPresenterImpl(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CancelPresenterImpl> create(
      MembersInjector<CancelPresenterImpl> membersInjector,
      Provider<CancelContract.CancelView> viewProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new CancelPresenterImpl_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
