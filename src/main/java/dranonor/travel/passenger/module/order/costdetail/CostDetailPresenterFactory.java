/*
 * Creates a new CostDetailPresenter on every get, taking the view and OrderRepository from their
 * providers at that moment. It then lets the members injector fill the rest of the object. The
 * constructor and create only store the three collaborators, checked by assert.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class CostDetailPresenterFactory implements Factory<CostDetailPresenter> {
  private final MembersInjector<CostDetailPresenter> membersInjector;

  private final Provider<CostDetailContract.CostDetailView> viewProvider;

  private final Provider<OrderRepository> fareRepositoryProvider;

  @Override
  public CostDetailPresenter get() {
    return createPresenter();
  }

  public CostDetailPresenterFactory(
      MembersInjector<CostDetailPresenter> membersInjector,
      Provider<CostDetailContract.CostDetailView> viewProvider,
      Provider<OrderRepository> fareRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert fareRepositoryProvider != null;
    this.fareRepositoryProvider = fareRepositoryProvider;
  }

  /**
   * Constructor arguments come first and field injection second, so the injected members are not
   * yet set while the presenter's constructor runs.
   */
  public CostDetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new CostDetailPresenter(viewProvider.get(), fareRepositoryProvider.get()));
  }

  public static Factory<CostDetailPresenter> create(
      MembersInjector<CostDetailPresenter> membersInjector,
      Provider<CostDetailContract.CostDetailView> viewProvider,
      Provider<OrderRepository> fareRepositoryProvider) {
    return new CostDetailPresenterFactory(membersInjector, viewProvider, fareRepositoryProvider);
  }
}
