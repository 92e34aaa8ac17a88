/*
 * Fills ConfirmTicketFragment's presenter and userManager fields from two providers. The component
 * calls injectMembers, which delegates to injectFragment; each static helper sets one field for
 * callers that hold a single provider.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class ConfirmTicketFragment_MembersInjector implements MembersInjector<ConfirmTicketFragment> {
  private final Provider<ConfirmTicketPresenter> presenterProvider;

  private final Provider<AppUtils> userManagerProvider;

  public ConfirmTicketFragment_MembersInjector(
      Provider<ConfirmTicketPresenter> presenterProvider, Provider<AppUtils> userManagerProvider) {
    // These asserts take effect only when assertions are enabled in the runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ConfirmTicketFragment> create(
      Provider<ConfirmTicketPresenter> presenterProvider, Provider<AppUtils> userManagerProvider) {
    return new ConfirmTicketFragment_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmTicketFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(ConfirmTicketFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before either provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call supplies the value; whether it is shared across fragments depends on the
    // provider.
    instance.presenter = presenterProvider.get();
    instance.userManager = userManagerProvider.get();
  }

  public static void injectPresenter(
      ConfirmTicketFragment instance, Provider<ConfirmTicketPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserManager(
      ConfirmTicketFragment instance, Provider<AppUtils> userManagerProvider) {
    instance.userManager = userManagerProvider.get();
  }
}
