/*
 * Sets the presenter's two @Inject fields, utils and accountManager, from their providers once the
 * presenter has been constructed. injectMembers also passes the presenter and the utils provider
 * to ViewMembersInjector.injectView before setting the fields. The static helpers set a single
 * field each.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class ConfirmTicketPresenterMembersInjector
    implements MembersInjector<ConfirmTicketPresenter> {
  private final Provider<AppUtils> utilsProvider;

  private final Provider<BusinessManager> accountManagerProvider;

  public ConfirmTicketPresenterMembersInjector(
      Provider<AppUtils> utilsProvider, Provider<BusinessManager> accountManagerProvider) {
    // These assert statements check only when assertions are enabled at runtime; otherwise a null
    // provider is stored and fails only when it is first used.
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<ConfirmTicketPresenter> create(
      Provider<AppUtils> utilsProvider, Provider<BusinessManager> accountManagerProvider) {
    return new ConfirmTicketPresenterMembersInjector(utilsProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmTicketPresenter instance) {
    // A null instance is rejected at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own fresh get() call. The utils provider is therefore queried twice per
    // injection: once through injectView and once for the field.
    ViewMembersInjector.injectView(instance, utilsProvider);
    instance.utils = utilsProvider.get();
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectUtils(
      ConfirmTicketPresenter instance, Provider<AppUtils> utilsProvider) {
    instance.utils = utilsProvider.get();
  }

  public static void injectAccountManager(
      ConfirmTicketPresenter instance, Provider<BusinessManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }
}
