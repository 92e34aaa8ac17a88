/*
 * Dagger member injector for PassengerPresenter that sets no fields itself. It hands the presenter
 * and the AppUtils provider to ViewMembersInjector.injectView. injectMembers delegates to
 * injectPresenter, which rejects a null presenter first.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

@SuppressWarnings("all")
public final class PassengerPresenterMembersInjector
    implements MembersInjector<PassengerPresenter> {
  /**
   * Stored once and forwarded on every injection; this class never calls get on it.
   */
  private final Provider<AppUtils> appSchedulerProvider;

  public PassengerPresenterMembersInjector(Provider<AppUtils> appSchedulerProvider) {
    assert appSchedulerProvider != null;
    this.appSchedulerProvider = appSchedulerProvider;
  }

  @Override
  public void injectMembers(PassengerPresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<PassengerPresenter> create(
      Provider<AppUtils> appSchedulerProvider) {
    return new PassengerPresenterMembersInjector(appSchedulerProvider);
  }

  /** Proxies {@link ViewMembersInjector#injectView}. */
  public void injectPresenter(PassengerPresenter presenter) {
    // A null presenter fails here with a clear message before anything is forwarded.
    if (presenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(presenter, appSchedulerProvider);
  }
}
