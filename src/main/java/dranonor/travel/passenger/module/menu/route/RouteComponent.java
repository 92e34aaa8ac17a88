/*
 * Dagger component contract, scoped with FragmentScope, that combines RouteModule with the
 * bindings exposed by AppComponent to inject a RouteFragment.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.Component;
import dranonor.travel.scope.FragmentScope;
import dranonor.travel.passenger.common.AppComponent;

@FragmentScope
@Component(
    modules = RouteModule.class, dependencies = AppComponent.class
)
public interface RouteComponent {

  void inject(RouteFragment routeFragment);
}
