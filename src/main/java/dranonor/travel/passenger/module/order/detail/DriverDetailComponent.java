/*
 * Injector for DriverDetailActivity, fed by DriverDetailModule's view and by AppComponent's
 * exposed objects; DaggerDriverDetailComponent implements it.
 */
package dranonor.travel.passenger.module.order.detail;

import dagger.Component;

import dranonor.travel.annotation.Cacheable;
import dranonor.travel.passenger.common.AppComponent;

@Cacheable
@Component(modules = DriverDetailModule.class, dependencies = AppComponent.class)
public interface DriverDetailComponent {
    void inject(DriverDetailActivity activity);
}
