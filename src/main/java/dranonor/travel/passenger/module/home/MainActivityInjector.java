/*
 * Dagger members injector for MainActivity. It holds eight providers, and injectMembers fetches
 * one instance from each and stores it in the matching activity field. The LogUploadPresenter goes
 * to dataRepository, and BaseActivityMembersInjector receives the AppUtils provider to fill the
 * base class before the activity's own fields are set. The static inject methods each set a single
 * field from a single provider.
 */
package dranonor.travel.passenger.module.home;

import dagger.MembersInjector;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final javax.inject.Provider<LogUploadPresenter> homeRepositoryProvider;

  private final javax.inject.Provider<AppUtils> sessionStoreProvider;

  private final javax.inject.Provider<HomeUIManager> orderRepositoryProvider;

  private final javax.inject.Provider<OrderRepository> tripRepositoryProvider;

  private final javax.inject.Provider<AccountRepository> businessRepositoryProvider;

  private final javax.inject.Provider<TravelRepositoryImpl> couponRepositoryProvider;

  private final javax.inject.Provider<BusinessManager> homeStateManagerProvider;

  private final javax.inject.Provider<AMapManager> contactRepositoryProvider;

  public MainActivityInjector(javax.inject.Provider<LogUploadPresenter> homeRepositoryProvider, javax.inject.Provider<AppUtils> sessionStoreProvider, javax.inject.Provider<HomeUIManager> orderRepositoryProvider, javax.inject.Provider<OrderRepository> tripRepositoryProvider, javax.inject.Provider<AccountRepository> businessRepositoryProvider, javax.inject.Provider<TravelRepositoryImpl> couponRepositoryProvider, javax.inject.Provider<BusinessManager> homeStateManagerProvider, javax.inject.Provider<AMapManager> contactRepositoryProvider) {  
    // Asserts run only when the JVM has assertions enabled; without them a null provider is stored
    // and fails later at get().
    assert homeRepositoryProvider != null;
    this.homeRepositoryProvider = homeRepositoryProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
    assert couponRepositoryProvider != null;
    this.couponRepositoryProvider = couponRepositoryProvider;
    assert homeStateManagerProvider != null;
    this.homeStateManagerProvider = homeStateManagerProvider;
    assert contactRepositoryProvider != null;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(javax.inject.Provider<LogUploadPresenter> homeRepositoryProvider, javax.inject.Provider<AppUtils> sessionStoreProvider, javax.inject.Provider<HomeUIManager> orderRepositoryProvider, javax.inject.Provider<OrderRepository> tripRepositoryProvider, javax.inject.Provider<AccountRepository> businessRepositoryProvider, javax.inject.Provider<TravelRepositoryImpl> couponRepositoryProvider, javax.inject.Provider<BusinessManager> homeStateManagerProvider, javax.inject.Provider<AMapManager> contactRepositoryProvider) {  
      // Arguments are passed in the constructor's order; since all eight parameter types differ,
      // the compiler rejects a swap.
      return new MainActivityInjector(homeRepositoryProvider, sessionStoreProvider, orderRepositoryProvider, tripRepositoryProvider, businessRepositoryProvider, couponRepositoryProvider, homeStateManagerProvider, contactRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataRepository is set before the base injection and the activity's own fields; onCreate
    // reads it for fetchUploadStatus.
    instance.dataRepository = homeRepositoryProvider.get();
    // sessionStoreProvider is handed on here and its get() is called again two lines down, so
    // whether the base class and sessionStore share one AppUtils depends on that provider's scope.
    BaseActivityMembersInjector.injectBaseActivity(instance, sessionStoreProvider);
    instance.orderRepository = orderRepositoryProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.tripRepository = tripRepositoryProvider.get();
    instance.businessRepository = businessRepositoryProvider.get();
    instance.couponRepository = couponRepositoryProvider.get();
    instance.homeStateManager = homeStateManagerProvider.get();
    instance.contactRepository = contactRepositoryProvider.get();
  }

  /**
   * Each static helper calls get() once and overwrites only its own field, leaving the others as
   * they are.
   */
  public static void injectOrderRepository(MainActivity instance, javax.inject.Provider<HomeUIManager> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectSessionStore(MainActivity instance, javax.inject.Provider<AppUtils> sessionStoreProvider) {
    instance.sessionStore = sessionStoreProvider.get();
  }

  public static void injectTripRepository(MainActivity instance, javax.inject.Provider<OrderRepository> tripRepositoryProvider) {
    instance.tripRepository = tripRepositoryProvider.get();
  }

  public static void injectBusinessRepository(MainActivity instance, javax.inject.Provider<AccountRepository> businessRepositoryProvider) {
    instance.businessRepository = businessRepositoryProvider.get();
  }

  public static void injectCouponRepository(MainActivity instance, javax.inject.Provider<TravelRepositoryImpl> couponRepositoryProvider) {
    instance.couponRepository = couponRepositoryProvider.get();
  }

  public static void injectHomeStateManager(MainActivity instance, javax.inject.Provider<BusinessManager> homeStateManagerProvider) {
    instance.homeStateManager = homeStateManagerProvider.get();
  }

  public static void injectContactRepository(MainActivity instance, javax.inject.Provider<AMapManager> contactRepositoryProvider) {
    instance.contactRepository = contactRepositoryProvider.get();
  }
}
