/*
 * Declares the component that injects a CostDetailFragment, taking its view from CostDetailModule
 * and shared services from AppComponent.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = CostDetailModule.class, dependencies = {AppComponent.class})
public interface CostDetailComponent {

    void inject(CostDetailFragment fragment);
}
