/*
 * Declares the injector that fills a MessageFragment's fields from MessageModule and from what
 * AppComponent exposes.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = MessageModule.class, dependencies = AppComponent.class)
@Loggable
public interface MessageComponent {

    void inject(MessageFragment fragment);

}
