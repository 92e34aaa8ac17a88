/*
 * A Dagger component, implemented by DaggerSpecialHomeComponent, that combines AppComponent
 * services with SpecialHomeModule's view to inject SpecialHomeFragment.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(dependencies = {AppComponent.class}, modules = {SpecialHomeModule.class})
@Loggable
public interface SpecialHomeComponent {
    void inject(SpecialHomeFragment specialHomeFragment);
}
