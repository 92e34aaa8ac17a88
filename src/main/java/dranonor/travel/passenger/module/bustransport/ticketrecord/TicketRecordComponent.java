package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.Component;

import dranonor.travel.passenger.common.AppComponent;

/**
 * Needs a TicketRecordModule for the view and an AppComponent for the shared objects.
 */
@Component(
    modules = TicketRecordModule.class,
    dependencies = AppComponent.class)
public interface TicketRecordComponent {
  void inject(TicketRecordFragment fragment);
}
