package dranonor.travel.passenger.module.menu.route;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. We use this to pass in the View dependency to the
 * {@link TaxRoutePresenter}.
 */
@Module
public class RouteViewModule {

  /**
   * Set once in the constructor, and returned unchanged by every provideView call.
   */
  private RouteContract2.View2 view;

  /**
   * The view must not be null, because RouteViewFactory rejects a null result.
   */
  public RouteViewModule(RouteContract2.View2 view) {
    this.view = view;
  }

  @Provides
  RouteContract2.View2 provideView() {
    return view;
  }

}
