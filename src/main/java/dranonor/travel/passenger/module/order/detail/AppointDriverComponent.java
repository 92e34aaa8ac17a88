/*
 * Declares the injector for AppointDriverActivity, built from AppointDriverModule plus the objects
 * AppComponent exposes; DaggerAppointDriverComponent implements it.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.Component;

import dranonor.travel.annotation.Cacheable;
import dranonor.travel.passenger.common.AppComponent;

@Cacheable
@Component(modules = AppointDriverModule.class, dependencies = AppComponent.class)
public interface AppointDriverComponent {
    void inject(AppointDriverActivity activity);
}
