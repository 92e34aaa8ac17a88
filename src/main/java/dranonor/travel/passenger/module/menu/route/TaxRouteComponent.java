/*
 * Dagger component that combines RouteViewModule with the bindings AppComponent exposes, under
 * FragmentScope, to inject TaxRouteFragment.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.Component;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.scope.FragmentScope;

/**
 * This is a Dagger component.
 */
@Component(modules = RouteViewModule.class, dependencies = AppComponent.class)
@FragmentScope
public interface TaxRouteComponent {
	void inject(TaxRouteFragment fragment);
}
