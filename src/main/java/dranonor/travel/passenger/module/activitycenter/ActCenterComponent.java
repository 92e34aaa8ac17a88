/*
 * Dagger component that injects ActCenterFragment, taking the view from ActCenterModule and shared
 * dependencies from AppComponent.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = ActCenterModule.class, dependencies = AppComponent.class)
@Loggable
public interface ActCenterComponent {
    void inject(ActCenterFragment fragment);
}
