/*
 * Declares the change-address injector: ChangeaddressModule supplies the view and AppComponent
 * supplies shared services for a ChangeaddressFragment.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = ChangeaddressModule.class, dependencies = AppComponent.class)
@Loggable
public interface ChangeaddressComponent {

    void inject(ChangeaddressFragment fragment);
}
