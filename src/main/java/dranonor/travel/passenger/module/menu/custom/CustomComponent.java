/*
 * Dagger component that injects CustomFragment. The view comes from CustomModule and shared
 * dependencies from AppComponent.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = CustomModule.class, dependencies = AppComponent.class)
@Loggable
public interface CustomComponent {

    void inject(CustomFragment fragment);

}
