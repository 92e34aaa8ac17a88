/*
 * Sets TicketRecordPresenter's injected fields after its constructor has run. injectMembers
 * performs the view-level injection first, then assigns errorHandler and sessionManager from their
 * providers. The two static methods each assign a single field on their own. All fields are
 * written directly from this class, so they must stay visible to this package.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class TicketRecordPresenter_MembersInjector
    implements MembersInjector<TicketRecordPresenter> {
  private final Provider<AppUtils> errorHandlerProvider;
  private final Provider<BusinessManager> sessionProvider;

  public TicketRecordPresenter_MembersInjector(
      Provider<AppUtils> errorHandlerProvider, Provider<BusinessManager> sessionProvider) {
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<TicketRecordPresenter> create(
      Provider<AppUtils> errorHandlerProvider, Provider<BusinessManager> sessionProvider) {
    return new TicketRecordPresenter_MembersInjector(errorHandlerProvider, sessionProvider);
  }

  @Override
  public void injectMembers(TicketRecordPresenter instance) {
    // Unlike the constructor's asserts, this check always runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view-level injection gets the same AppUtils provider; the next line asks it again with
    // its own get(), so errorHandler holds whatever that second call returns.
    ViewMembersInjector.injectView(instance, errorHandlerProvider);
    instance.errorHandler = errorHandlerProvider.get();
    instance.sessionManager = sessionProvider.get();
  }

  /**
   * There is no null check here, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectErrorHandler(
      TicketRecordPresenter instance, Provider<AppUtils> errorHandlerProvider) {
    instance.errorHandler = errorHandlerProvider.get();
  }

  public static void injectSessionManager(
      TicketRecordPresenter instance, Provider<BusinessManager> sessionProvider) {
    instance.sessionManager = sessionProvider.get();
  }
}
