/*
 * Declares the Dagger component that is built from SpecialDetailModule on top of AppComponent, and
 * whose only call fills a SpecialDetailFragment's injected members.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(
        modules = SpecialDetailModule.class,
        dependencies = AppComponent.class
)
@Loggable
public interface SpecialDetailComponent {

    void inject(SpecialDetailFragment fragment);
}
