/*
 * Dagger module that supplies the TicketRecordView passed to its constructor wherever
 * TicketRecordComponent needs that view injected.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.Module;
import dagger.Provides;

@Module
public class TicketRecordModule {
  private TicketRecordContract.TicketRecordView view;

  public TicketRecordModule(TicketRecordContract.TicketRecordView view) {
    this.view = view;
  }

  @Provides
  TicketRecordContract.TicketRecordView provideView() {
    return view;
  }
}
