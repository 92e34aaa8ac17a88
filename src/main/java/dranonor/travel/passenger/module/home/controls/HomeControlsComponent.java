/*
 * Declares the Dagger component that injects HomeControlsFragment from HomeControlsModule plus
 * bindings exposed by AppComponent.
 */
package dranonor.travel.passenger.module.home.controls;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = HomeControlsModule.class, dependencies = AppComponent.class)
public interface HomeControlsComponent {
    void inject(HomeControlsFragment fragment);
}
