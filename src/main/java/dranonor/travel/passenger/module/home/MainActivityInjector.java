package dranonor.travel.passenger.module.home;

import a.g;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

/**
 * Fills MainActivity's injected fields. Provider names do not follow their types:
 * homeRepositoryProvider supplies the LogUploadPresenter for dataRepository, and
 * orderRepositoryProvider supplies the HomeUIManager.
 */
public final class MainActivityInjector implements g<MainActivity> {
  private final javax.b.c<LogUploadPresenter> homeRepositoryProvider;

  private final javax.b.c<AppUtils> sessionStoreProvider;

  private final javax.b.c<HomeUIManager> orderRepositoryProvider;

  private final javax.b.c<OrderRepository> tripRepositoryProvider;

  private final javax.b.c<AccountRepository> businessRepositoryProvider;

  private final javax.b.c<TravelRepositoryImpl> couponRepositoryProvider;

  private final javax.b.c<BusinessManager> homeStateManagerProvider;

  private final javax.b.c<AMapManager> contactRepositoryProvider;

  public MainActivityInjector(javax.b.c<LogUploadPresenter> homeRepositoryProvider, javax.b.c<AppUtils> sessionStoreProvider, javax.b.c<HomeUIManager> orderRepositoryProvider, javax.b.c<OrderRepository> tripRepositoryProvider, javax.b.c<AccountRepository> businessRepositoryProvider, javax.b.c<TravelRepositoryImpl> couponRepositoryProvider, javax.b.c<BusinessManager> homeStateManagerProvider, javax.b.c<AMapManager> contactRepositoryProvider) {  
    // Java assertions are off unless enabled, so a null provider can pass here and fail only at
    // its first get().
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

  /**
   * The arguments go in the same order as the constructor's.
   */
  public static g<MainActivity> create(javax.b.c<LogUploadPresenter> homeRepositoryProvider, javax.b.c<AppUtils> sessionStoreProvider, javax.b.c<HomeUIManager> orderRepositoryProvider, javax.b.c<OrderRepository> tripRepositoryProvider, javax.b.c<AccountRepository> businessRepositoryProvider, javax.b.c<TravelRepositoryImpl> couponRepositoryProvider, javax.b.c<BusinessManager> homeStateManagerProvider, javax.b.c<AMapManager> contactRepositoryProvider) {  
      return new MainActivityInjector(homeRepositoryProvider, sessionStoreProvider, orderRepositoryProvider, tripRepositoryProvider, businessRepositoryProvider, couponRepositoryProvider, homeStateManagerProvider, contactRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance fails at once with a message instead of partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dataRepository and the base class fields are set before the subclass fields.
    // sessionStoreProvider serves both the base injection and the sessionStore field.
    instance.dataRepository = homeRepositoryProvider.get();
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
   * Each static helper sets one field from a fresh get() and leaves the other fields alone.
   */
  public static void injectOrderRepository(MainActivity instance, javax.b.c<HomeUIManager> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }

  public static void injectSessionStore(MainActivity instance, javax.b.c<AppUtils> sessionStoreProvider) {
    instance.sessionStore = sessionStoreProvider.get();
  }

  public static void injectTripRepository(MainActivity instance, javax.b.c<OrderRepository> tripRepositoryProvider) {
    instance.tripRepository = tripRepositoryProvider.get();
  }

  public static void injectBusinessRepository(MainActivity instance, javax.b.c<AccountRepository> businessRepositoryProvider) {
    instance.businessRepository = businessRepositoryProvider.get();
  }

  public static void injectCouponRepository(MainActivity instance, javax.b.c<TravelRepositoryImpl> couponRepositoryProvider) {
    instance.couponRepository = couponRepositoryProvider.get();
  }

  public static void injectHomeStateManager(MainActivity instance, javax.b.c<BusinessManager> homeStateManagerProvider) {
    instance.homeStateManager = homeStateManagerProvider.get();
  }

  public static void injectContactRepository(MainActivity instance, javax.b.c<AMapManager> contactRepositoryProvider) {
    instance.contactRepository = contactRepositoryProvider.get();
  }
}
