/*
 * A component that injects SpecialInfoActivity, taking the view from SpecialAddressModule and
 * drawing all other bindings from AppComponent.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.Component;
import dranonor.travel.annotation.Cacheable;
import dranonor.travel.passenger.common.AppComponent;

@Cacheable
@Component(modules = SpecialAddressModule.class, dependencies = AppComponent.class)
public interface SpecialInfoComponent {

    void inject(SpecialInfoActivity activity);

}
