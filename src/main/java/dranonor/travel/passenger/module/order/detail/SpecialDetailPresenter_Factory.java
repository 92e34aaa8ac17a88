/*
 * Builds a new SpecialDetailPresenter on every get(). It takes one instance from each of six
 * providers, passes them to the presenter's constructor, and hands the new object to the members
 * injector before returning it. The providers are captured once at construction, so whether a
 * dependency is shared or fresh depends on the Provider supplied, not on this class. create() is a
 * static shortcut that forwards the same seven arguments to the constructor.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.route.RouteManager;

public final class SpecialDetailPresenter_Factory implements Factory<SpecialDetailPresenter> {
  private final MembersInjector<SpecialDetailPresenter> membersInjector;

  private final Provider<DriverDetailContract.View2> viewProvider;

  private final Provider<RouteManager> driverRepoProvider;

  private final Provider<OrderRepository> orderRepoProvider;

  private final Provider<FeedbackRepository> tagRepoProvider;

  private final Provider<AccountRepository> configRepoProvider;

  private final Provider<AMapManager> userRepoProvider;

  public SpecialDetailPresenter_Factory(
      MembersInjector<SpecialDetailPresenter> membersInjector,
      Provider<DriverDetailContract.View2> viewProvider,
      Provider<RouteManager> driverRepoProvider,
      Provider<OrderRepository> orderRepoProvider,
      Provider<FeedbackRepository> tagRepoProvider,
      Provider<AccountRepository> configRepoProvider,
      Provider<AMapManager> userRepoProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // anyway and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert driverRepoProvider != null;
    this.driverRepoProvider = driverRepoProvider;
    assert orderRepoProvider != null;
    this.orderRepoProvider = orderRepoProvider;
    assert tagRepoProvider != null;
    this.tagRepoProvider = tagRepoProvider;
    assert configRepoProvider != null;
    this.configRepoProvider = configRepoProvider;
    assert userRepoProvider != null;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public SpecialDetailPresenter get() {
    // Arguments must follow the constructor order: view, driverRepo, orderRepo, tagRepo, then
    // configRepo before userRepo. Each has a distinct type, so a swap would not compile.
    // injectMembers returns the same instance after injecting it, so callers receive the fully
    // injected presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SpecialDetailPresenter(
            viewProvider.get(),
            driverRepoProvider.get(),
            orderRepoProvider.get(),
            tagRepoProvider.get(),
            configRepoProvider.get(),
            userRepoProvider.get()));
  }

  public static Factory<SpecialDetailPresenter> create(
      MembersInjector<SpecialDetailPresenter> membersInjector,
      Provider<DriverDetailContract.View2> viewProvider,
      Provider<RouteManager> driverRepoProvider,
      Provider<OrderRepository> orderRepoProvider,
      Provider<FeedbackRepository> tagRepoProvider,
      Provider<AccountRepository> configRepoProvider,
      Provider<AMapManager> userRepoProvider) {
    return new SpecialDetailPresenter_Factory(
        membersInjector, viewProvider, driverRepoProvider,
        orderRepoProvider, tagRepoProvider, configRepoProvider, userRepoProvider);
  }
}
