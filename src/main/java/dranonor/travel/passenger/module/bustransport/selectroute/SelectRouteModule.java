/*
 * Holds the view given at construction and returns that same object from provideView, so one
 * module instance ties one view to one component.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectRouteModule {
  private SelectRouteContract.View2 view;

  public SelectRouteModule(SelectRouteContract.View2 view) {
    this.view = view;
  }

  @Provides
  SelectRouteContract.View2 provideView() {
    return view;
  }

}
