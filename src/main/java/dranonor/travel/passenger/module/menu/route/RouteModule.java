/*
 * Holds the view given at construction and exposes it to Dagger as RouteContract.View2.
 * RouteFragment passes itself.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.Module;
import dagger.Provides;

@Module
public class RouteModule {
  private RouteContract.View2 view;

  public RouteModule(RouteContract.View2 view) {
    this.view = view;
  }

  @Provides RouteContract.View2 provideView() {
    return view;
  }
}
