/*
 * Fills the fields of an AirportPresenter that its constructor does not take. injectMembers first
 * runs ViewMembersInjector.injectView with the AppUtils provider, then sets appUtils and
 * businessManager from their providers; the static helpers each set a single field.
 */
package dranonor.travel.passenger.module.airport;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

/**
 * Field injector for AirportPresenter. It fills appUtils with AppUtils and businessManager with
 * BusinessManager after the constructor has run.
 */
public final class AirportPresenterMembersInjector
    implements dagger.MembersInjector<AirportPresenter> {
  /**
   * Supplies the appUtils field and is also handed to ViewMembersInjector.injectView.
   */
  private final javax.inject.Provider<AppUtils> utilsProvider;

  private final javax.inject.Provider<BusinessManager> configProvider;

  public AirportPresenterMembersInjector(
      javax.inject.Provider<AppUtils> utilsProvider,
      javax.inject.Provider<BusinessManager> configProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static dagger.MembersInjector<AirportPresenter> create(
      javax.inject.Provider<AppUtils> utilsProvider,
      javax.inject.Provider<BusinessManager> configProvider) {
    return new AirportPresenterMembersInjector(utilsProvider, configProvider);
  }

  @Override
  public void injectMembers(AirportPresenter instance) {
    // Rejects null up front with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
    instance.appUtils = utilsProvider.get();
    instance.businessManager = configProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers skip both the null check and the injectView step, so a
   * null instance fails with a NullPointerException on the field write.
   */
  public static void injectUtils(
      AirportPresenter instance, javax.inject.Provider<AppUtils> utilsProvider) {
    instance.appUtils = utilsProvider.get();
  }

  public static void injectConfig(
      AirportPresenter instance, javax.inject.Provider<BusinessManager> configProvider) {
    instance.businessManager = configProvider.get();
  }
}
