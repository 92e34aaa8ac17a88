package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.Component;

import dranonor.travel.annotation.ApplicationScope;
import dranonor.travel.passenger.common.AppComponent;

/**
 * Declares the injector for SelectRouteFragment, built from a SelectRouteModule that supplies the
 * view and an AppComponent that supplies shared services.
 */
@Component(
                modules = SelectRouteModule.class,
                dependencies = AppComponent.class)
@ApplicationScope
public interface SelectRouteComponent {
  void inject(SelectRouteFragment fragment);
}
