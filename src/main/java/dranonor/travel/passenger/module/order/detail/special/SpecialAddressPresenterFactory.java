/*
 * Builds a new SpecialAddressPresenter on every get. It draws the view, the travel repository, the
 * account repository and the HomeUIManager from their providers and passes them to the constructor
 * in that order. It then runs the members injector so that field dependencies such as cityService
 * are set before the instance is returned. Nothing is cached here; each get asks every provider
 * again.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.module.order.detail.special.SpecialAddressContract.SpecialAddressView;

public final class SpecialAddressPresenterFactory implements Factory<SpecialAddressPresenter> {
  private final MembersInjector<SpecialAddressPresenter> presenterMembersInjector;

  private final Provider<SpecialAddressView> viewProvider;

  private final Provider<TravelRepositoryImpl> addressRepositoryProvider;

  private final Provider<AccountRepository> geofenceRepositoryProvider;

  private final Provider<HomeUIManager> addressStoreProvider;

  public SpecialAddressPresenterFactory(
      MembersInjector<SpecialAddressPresenter> presenterMembersInjector,
      Provider<SpecialAddressView> viewProvider,
      Provider<TravelRepositoryImpl> addressRepositoryProvider,
      Provider<AccountRepository> geofenceRepositoryProvider,
      Provider<HomeUIManager> addressStoreProvider) {  
    // These asserts check the arguments only when assertions are enabled; otherwise a null
    // provider fails at the first get.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert addressRepositoryProvider != null;
    this.addressRepositoryProvider = addressRepositoryProvider;
    assert geofenceRepositoryProvider != null;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
    assert addressStoreProvider != null;
    this.addressStoreProvider = addressStoreProvider;
  }

  @Override
  public SpecialAddressPresenter get() {  
    // Constructor arguments are resolved first and member injection runs second, so the
    // presenter's constructor must not use injected fields.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new SpecialAddressPresenter(
            viewProvider.get(),
            addressRepositoryProvider.get(),
            geofenceRepositoryProvider.get(),
            addressStoreProvider.get()));
  }

  /**
   * A static shortcut with the same argument order as the constructor.
   */
  public static Factory<SpecialAddressPresenter> create(
      MembersInjector<SpecialAddressPresenter> presenterMembersInjector,
      Provider<SpecialAddressView> viewProvider,
      Provider<TravelRepositoryImpl> addressRepositoryProvider,
      Provider<AccountRepository> geofenceRepositoryProvider,
      Provider<HomeUIManager> addressStoreProvider) {  
      return new SpecialAddressPresenterFactory(
          presenterMembersInjector,
          viewProvider,
          addressRepositoryProvider,
          geofenceRepositoryProvider,
          addressStoreProvider);
  }
}
