/*
 * Declares the Dagger component that injects MenuFragment, using MenuModule and the shared
 * AppComponent.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = MenuModule.class, dependencies = AppComponent.class)
public interface MenuComponent {
  void inject(MenuFragment fragment);
}
