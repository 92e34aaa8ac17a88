/*
 * Supplies TicketRecordPresenter objects for dependency injection by holding three providers and
 * combining them on demand. Construction comes first and takes one view and one repository. The
 * members injector then fills the remaining fields, so those field values are never available
 * inside the constructor.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.bus.BusDataSourceProxy;

/**
 * Every get() creates a new presenter from the view and repository providers, then injects its
 * fields.
 */
public final class TicketRecordPresenter_Factory implements Factory<TicketRecordPresenter> {
  private final MembersInjector<TicketRecordPresenter> membersInjector;
  private final Provider<TicketRecordContract.TicketRecordView> viewProvider;
  private final Provider<BusDataSourceProxy> repositoryProvider;

  public TicketRecordPresenter_Factory(
      MembersInjector<TicketRecordPresenter> membersInjector,
      Provider<TicketRecordContract.TicketRecordView> viewProvider,
      Provider<BusDataSourceProxy> repositoryProvider) {
    // Java assert checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TicketRecordPresenter get() {
    // The view provider is asked before the repository, following argument order; injectMembers
    // returns the same presenter once its fields are set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TicketRecordPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<TicketRecordPresenter> create(
      MembersInjector<TicketRecordPresenter> membersInjector,
      Provider<TicketRecordContract.TicketRecordView> viewProvider,
      Provider<BusDataSourceProxy> repositoryProvider) {
    return new TicketRecordPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
  }
}
