/*
 * Builds a HomeControlsPresenter for Dagger: each get() takes a value from each of the seven
 * dependency providers, passes them to the presenter's constructor, and then runs the members
 * injector so the @Inject prefs field is filled before the presenter is returned. Whether those
 * values are new or shared depends on how each provider is scoped, which is decided outside this
 * factory.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.network.NetworkMonitor;

public final class HomeControlsPresenterProvider implements Factory<HomeControlsPresenter> {
  private final MembersInjector<HomeControlsPresenter> membersInjector;

  private final Provider<HomeControlsContract.ViewContract> view;

  private final Provider<HomeUIManager> stateStore;

  private final Provider<AccountRepository> homeRepo;

  private final Provider<NetworkMonitor> connectivity;

  private final Provider<BusinessManager> businessSource;

  private final Provider<InfoRepositoryImpl> configRepo;

  private final Provider<AMapManager> locationService;

  public HomeControlsPresenterProvider(
      MembersInjector<HomeControlsPresenter> membersInjector,
      Provider<HomeControlsContract.ViewContract> view, Provider<HomeUIManager> stateStore,
      Provider<AccountRepository> homeRepo, Provider<NetworkMonitor> connectivity,
      Provider<BusinessManager> businessSource, Provider<InfoRepositoryImpl> configRepo,
      Provider<AMapManager> locationService) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // surfaces as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert stateStore != null;
    this.stateStore = stateStore;
    assert homeRepo != null;
    this.homeRepo = homeRepo;
    assert connectivity != null;
    this.connectivity = connectivity;
    assert businessSource != null;
    this.businessSource = businessSource;
    assert configRepo != null;
    this.configRepo = configRepo;
    assert locationService != null;
    this.locationService = locationService;
  }

  @Override
  public HomeControlsPresenter get() {  
    return createPresenter();
  }

  public HomeControlsPresenter createPresenter() {
    // MembersInjectors.injectMembers runs the injector on the new instance and returns that same
    // instance, so get() returns a presenter whose prefs field has already been set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomeControlsPresenter(
            view.get(),
            stateStore.get(),
            homeRepo.get(),
            connectivity.get(),
            businessSource.get(),
            configRepo.get(),
            locationService.get()));
  }

  public static Factory<HomeControlsPresenter> create(
      MembersInjector<HomeControlsPresenter> membersInjector,
      Provider<HomeControlsContract.ViewContract> view, Provider<HomeUIManager> stateStore,
      Provider<AccountRepository> homeRepo, Provider<NetworkMonitor> connectivity,
      Provider<BusinessManager> businessSource, Provider<InfoRepositoryImpl> configRepo,
      Provider<AMapManager> locationService) {
    return new HomeControlsPresenterProvider(
        membersInjector,
        view,
        stateStore,
        homeRepo,
        connectivity,
        businessSource,
        configRepo,
        locationService);
  }
}
