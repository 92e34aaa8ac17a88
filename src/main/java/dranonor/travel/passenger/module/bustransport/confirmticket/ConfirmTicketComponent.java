/*
 * Dagger component that injects ConfirmTicketFragment, combining ConfirmTicketModule's view
 * binding with objects exported by AppComponent.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = {ConfirmTicketModule.class}, dependencies = {AppComponent.class})
@Loggable
public interface ConfirmTicketComponent {
    void inject(ConfirmTicketFragment fragment);
}
