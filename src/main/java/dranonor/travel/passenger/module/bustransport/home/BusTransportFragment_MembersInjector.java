/*
 * Fills a BusTransportFragment's presenter and appUtils fields from two Dagger providers. The
 * constructor or create only stores the providers. injectMembers pulls one value from each on
 * every call, while the two static inject methods each set a single field from a provider passed
 * in.
 */
package dranonor.travel.passenger.module.bustransport.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class BusTransportFragment_MembersInjector implements MembersInjector<BusTransportFragment> {
  private final Provider<HomePresenter> presenterProvider;
  private final Provider<AppUtils> appUtilsProvider;

  public BusTransportFragment_MembersInjector(
      Provider<HomePresenter> presenterProvider, Provider<AppUtils> appUtilsProvider) {
    // assert runs only when the JVM has assertions enabled, so otherwise a null provider is stored
    // and fails at its first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<BusTransportFragment> create(
      Provider<HomePresenter> presenterProvider, Provider<AppUtils> appUtilsProvider) {
    return new BusTransportFragment_MembersInjector(presenterProvider, appUtilsProvider);
  }

  @Override
  public void injectMembers(BusTransportFragment instance) {
    // A null fragment is rejected with a message naming the cause before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the providers again, so the fragment gets whatever presenter and AppUtils
    // the providers return at that moment.
    instance.presenter = presenterProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectPresenter(
      BusTransportFragment instance, Provider<HomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAppUtils(
      BusTransportFragment instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
