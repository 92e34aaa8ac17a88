/*
 * Declares the injector for the detail fragment, drawing the view from MessageDetailModule and
 * app-wide objects from AppComponent.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(
        modules = {MessageDetailModule.class},
        dependencies = {AppComponent.class}
)
@Loggable
public interface MessageDetailComponent {
    void inject(MessageDetailFragment passengerMessageFragment);
}
