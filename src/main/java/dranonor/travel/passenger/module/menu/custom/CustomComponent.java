package dranonor.travel.passenger.module.menu.custom;

import a.d;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

/**
 * Implemented by DaggerCustomComponent, whose builder requires a CustomModule and an AppComponent.
 */
@d(a = CustomModule.class, b = AppComponent.class)
@Loggable
public interface CustomComponent {

    void inject(CustomFragment fragment);

}
