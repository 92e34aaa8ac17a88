/*
 * Dagger component that injects SelectAddressFragment from SelectAddressModule and AppComponent
 * dependencies.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = SelectAddressModule.class,dependencies = AppComponent.class)
@Loggable
public interface SelectAddressComponent {
    void injectFragment(SelectAddressFragment fragment);
}
