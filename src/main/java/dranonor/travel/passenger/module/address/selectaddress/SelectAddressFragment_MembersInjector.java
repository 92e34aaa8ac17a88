/*
 * Fills the three @Inject fields of SelectAddressFragment (presenter, userRepository and session)
 * from providers, calling get() once per field on each injectMembers call. The static inject
 * methods each set one field for callers that inject fields separately.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class SelectAddressFragment_MembersInjector
    implements MembersInjector<SelectAddressFragment> {
  private final Provider<SelectAddressPresenter> presenterProvider;

  private final Provider<AccountRepository> userRepositoryProvider;

  private final Provider<AppUtils> sessionProvider;

  public SelectAddressFragment_MembersInjector(
      Provider<SelectAddressPresenter> presenterProvider,
      Provider<AccountRepository> userRepositoryProvider,
      Provider<AppUtils> sessionProvider) {
    // The providers are captured once here and reused for every fragment this injector fills.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * DaggerSelectAddressComponent calls this with the presenter, account and AppUtils providers in
   * this order.
   */
  public static MembersInjector<SelectAddressFragment> create(
      Provider<SelectAddressPresenter> presenterProvider,
      Provider<AccountRepository> userRepositoryProvider,
      Provider<AppUtils> sessionProvider) {
    return new SelectAddressFragment_MembersInjector(
        presenterProvider, userRepositoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(SelectAddressFragment instance) {
    // A null fragment fails here with a clear message instead of a bare NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that returns a new object depends on the provider.
    instance.presenter = presenterProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.session = sessionProvider.get();
  }

  /**
   * Sets only the presenter, with the same get() call as injectMembers.
   */
  public static void injectPresenter(
      SelectAddressFragment instance, Provider<SelectAddressPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserRepository(
      SelectAddressFragment instance, Provider<AccountRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Sets only session; userRepository and presenter are left untouched.
   */
  public static void injectSession(SelectAddressFragment instance, Provider<AppUtils> sessionProvider) {
    instance.session = sessionProvider.get();
  }
}
