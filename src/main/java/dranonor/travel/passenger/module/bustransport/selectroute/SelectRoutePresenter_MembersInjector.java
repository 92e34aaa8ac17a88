/*
 * Fills SelectRoutePresenter's injected fields. injectMembers first passes the instance and the
 * helper provider to ViewMembersInjector.injectView, then sets errorHandler and sessionManager
 * from their providers. The two static methods set one field each and skip both the null check and
 * the injectView step.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.utils.AppUtils;

public final class SelectRoutePresenter_MembersInjector implements MembersInjector<SelectRoutePresenter> {
  private final Provider<AppUtils> errorHandlerProvider;
  private final Provider<BusinessManager> sessionProvider;

  public SelectRoutePresenter_MembersInjector(
      Provider<AppUtils> errorHandlerProvider, Provider<BusinessManager> sessionProvider) {
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SelectRoutePresenter> create(
      Provider<AppUtils> errorHandlerProvider, Provider<BusinessManager> sessionProvider) {
    return new SelectRoutePresenter_MembersInjector(errorHandlerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(SelectRoutePresenter instance) {
    // A null instance is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the two field assignments and receives the same helper provider, which is
    // queried again just below, so AppComponent.getHelper runs at least once per injection.
    ViewMembersInjector.injectView(instance, errorHandlerProvider);
    instance.errorHandler = errorHandlerProvider.get();
    instance.sessionManager = sessionProvider.get();
  }

  public static void injectErrorHandler(
      SelectRoutePresenter instance, Provider<AppUtils> errorHandlerProvider) {
    instance.errorHandler = errorHandlerProvider.get();
  }

  public static void injectSessionManager(
      SelectRoutePresenter instance, Provider<BusinessManager> sessionProvider) {
    instance.sessionManager = sessionProvider.get();
  }
}
