/*
 * Creates a new SpecialDetailPresenter on every get by drawing one value from each of seven
 * providers. They are passed to the constructor in this order: view, route manager, order
 * repository, feedback repository, account repository, travel repository and map manager. The
 * members injector then runs before the instance is returned. Nothing is cached, so two gets give
 * two presenters and call every provider twice.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.data.route.RouteManager;
import dranonor.travel.passenger.module.order.detail.special.SpecialDetailContract.SpecialDetailView;

public final class SpecialDetailPresenterFactory implements Factory<SpecialDetailPresenter> {
  /**
   * Applied after construction, so fields it sets are not yet available inside the presenter's
   * constructor.
   */
  private final MembersInjector<SpecialDetailPresenter> presenterMembersInjector;

  private final Provider<SpecialDetailView> viewProvider;

  private final Provider<RouteManager> routeManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TravelRepositoryImpl> travelRepositoryProvider;

  private final Provider<AMapManager> mapManagerProvider;

  public SpecialDetailPresenterFactory(
      MembersInjector<SpecialDetailPresenter> presenterMembersInjector,
      Provider<SpecialDetailView> viewProvider,
      Provider<RouteManager> routeManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TravelRepositoryImpl> travelRepositoryProvider,
      Provider<AMapManager> mapManagerProvider) {  
    // Each assert checks its argument only when assertions are enabled; with them off, a null
    // provider surfaces at the first get.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert routeManagerProvider != null;
    this.routeManagerProvider = routeManagerProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert feedbackRepositoryProvider != null;
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert travelRepositoryProvider != null;
    this.travelRepositoryProvider = travelRepositoryProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
  }

  @Override
  public SpecialDetailPresenter get() {  
    // Java evaluates arguments left to right, so the providers are called in declaration order; an
    // exception from one stops the later providers and skips member injection.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new SpecialDetailPresenter(
            viewProvider.get(),
            routeManagerProvider.get(),
            orderRepositoryProvider.get(),
            feedbackRepositoryProvider.get(),
            accountRepositoryProvider.get(),
            travelRepositoryProvider.get(),
            mapManagerProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and only forwards them.
   */
  public static Factory<SpecialDetailPresenter> create(
      MembersInjector<SpecialDetailPresenter> presenterMembersInjector,
      Provider<SpecialDetailView> viewProvider,
      Provider<RouteManager> routeManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TravelRepositoryImpl> travelRepositoryProvider,
      Provider<AMapManager> mapManagerProvider) {  
      return new SpecialDetailPresenterFactory(
          presenterMembersInjector,
          viewProvider,
          routeManagerProvider,
          orderRepositoryProvider,
          feedbackRepositoryProvider,
          accountRepositoryProvider,
          travelRepositoryProvider,
          mapManagerProvider);
  }
}
