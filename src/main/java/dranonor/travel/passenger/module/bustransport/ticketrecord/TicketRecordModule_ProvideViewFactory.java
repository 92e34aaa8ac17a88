/*
 * Hands Dagger the TicketRecordView stored in a TicketRecordModule. get calls provideView and
 * refuses null, while proxyProvideView calls it directly without the check. The constructor and
 * create only keep the module.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketRecordModule_ProvideViewFactory
    implements Factory<TicketRecordContract.TicketRecordView> {
  private final TicketRecordModule module;

  public TicketRecordModule_ProvideViewFactory(TicketRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TicketRecordContract.TicketRecordView get() {
    // A module built with a null view fails here on the first get, with this message in the
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketRecordContract.TicketRecordView> create(TicketRecordModule module) {
    return new TicketRecordModule_ProvideViewFactory(module);
  }

  /** Proxies {@link TicketRecordModule#provideView()}. */
  public static TicketRecordContract.TicketRecordView proxyProvideView(TicketRecordModule instance) {
    return instance.provideView();
  }
}
