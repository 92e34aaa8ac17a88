/*
 * Dagger members injector that fills OneBtnAlarmActivity's @Inject fields from five providers.
 * injectMembers sets the inherited fields first, dataRepository directly and the rest through
 * BaseActivityMembersInjector with the preferences provider, then the activity's own location,
 * contact and order repositories. Each injectMembers call asks every provider for a value with
 * get(). The static inject methods set one field at a time from a given provider.
 */
package dranonor.travel.passenger.module.menu.safety.onebtnalarm;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class OneBtnAlarmActivity_MembersInjector implements MembersInjector<OneBtnAlarmActivity> {
  private final Provider<LogUploadPresenter> userRepositoryProvider;

  private final Provider<AppUtils> preferencesProvider;

  private final Provider<AMapManager> locationRepositoryProvider;

  private final Provider<AccountRepository> contactRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public OneBtnAlarmActivity_MembersInjector(Provider<LogUploadPresenter> userRepositoryProvider, Provider<AppUtils> preferencesProvider, Provider<AMapManager> locationRepositoryProvider, Provider<AccountRepository> contactRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert locationRepositoryProvider != null;
    this.locationRepositoryProvider = locationRepositoryProvider;
    assert contactRepositoryProvider != null;
    this.contactRepositoryProvider = contactRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Factory that only forwards to the constructor, keeping the provider order.
   */
  public static MembersInjector<OneBtnAlarmActivity> create(Provider<LogUploadPresenter> userRepositoryProvider, Provider<AppUtils> preferencesProvider, Provider<AMapManager> locationRepositoryProvider, Provider<AccountRepository> contactRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {  
      return new OneBtnAlarmActivity_MembersInjector(userRepositoryProvider, preferencesProvider, locationRepositoryProvider, contactRepositoryProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(OneBtnAlarmActivity instance) {
    // Rejects a null target up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The LogUploadPresenter from userRepositoryProvider goes into the inherited dataRepository
    // field.
    instance.dataRepository = userRepositoryProvider.get();
    BaseActivityMembersInjector.injectBaseActivity(instance, preferencesProvider);
    instance.locationRepository = locationRepositoryProvider.get();
    instance.contactRepository = contactRepositoryProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  /**
   * Each of these static helpers gets one value from its provider and writes only that field,
   * leaving the others untouched.
   */
  public static void injectLocationRepository(OneBtnAlarmActivity instance, Provider<AMapManager> locationRepositoryProvider) {
    instance.locationRepository = locationRepositoryProvider.get();
  }

  public static void injectContactRepository(OneBtnAlarmActivity instance, Provider<AccountRepository> contactRepositoryProvider) {
    instance.contactRepository = contactRepositoryProvider.get();
  }

  public static void injectOrderRepository(OneBtnAlarmActivity instance, Provider<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
