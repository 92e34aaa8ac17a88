/*
 * Produces ConfirmTicketPresenter instances for the component. The view, the bus data proxy and
 * the account repository come from providers and go to the constructor. The finished object then
 * goes through the members injector, so the @Inject fields are set only after construction.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;

public final class ConfirmTicketPresenter_Factory implements Factory<ConfirmTicketPresenter> {
  private final MembersInjector<ConfirmTicketPresenter> membersInjector;

  private final Provider<ConfirmTicketContract.View2> viewProvider;

  private final Provider<BusDataSourceProxy> dataManagerProvider;

  private final Provider<AccountRepository> passengerRepositoryProvider;

  public ConfirmTicketPresenter_Factory(
      MembersInjector<ConfirmTicketPresenter> membersInjector,
      Provider<ConfirmTicketContract.View2> viewProvider,
      Provider<BusDataSourceProxy> dataManagerProvider,
      Provider<AccountRepository> passengerRepositoryProvider) {
    // These checks run only with assertions enabled; without them a null provider fails later,
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert passengerRepositoryProvider != null;
    this.passengerRepositoryProvider = passengerRepositoryProvider;
  }

  @Override
  public ConfirmTicketPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new ConfirmTicketPresenter(
            viewProvider.get(), dataManagerProvider.get(), passengerRepositoryProvider.get()));
  }

  /**
   * Static entry point used by DaggerConfirmTicketComponent.initialize; it only forwards to the
   * constructor.
   */
  public static Factory<ConfirmTicketPresenter> create(
      MembersInjector<ConfirmTicketPresenter> membersInjector,
      Provider<ConfirmTicketContract.View2> viewProvider,
      Provider<BusDataSourceProxy> dataManagerProvider,
      Provider<AccountRepository> passengerRepositoryProvider) {
    return new ConfirmTicketPresenter_Factory(
        membersInjector, viewProvider, dataManagerProvider, passengerRepositoryProvider);
  }
}
