/*
 * Sets the presenter field of a TicketRecordFragment from a Dagger provider. injectMembers uses
 * the provider stored at construction, while the static injectPresenter takes a provider on each
 * call.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketRecordFragment_MembersInjector implements MembersInjector<TicketRecordFragment> {
  private final Provider<TicketRecordPresenter> presenterProvider;

  public TicketRecordFragment_MembersInjector(Provider<TicketRecordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TicketRecordFragment> create(
      Provider<TicketRecordPresenter> presenterProvider) {
    return new TicketRecordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketRecordFragment instance) {
    // Rejects a null fragment with a clear message before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on each call, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns then.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      TicketRecordFragment instance, Provider<TicketRecordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
