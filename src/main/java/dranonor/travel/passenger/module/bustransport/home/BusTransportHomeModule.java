package dranonor.travel.passenger.module.bustransport.home;

import dagger.Module;
import dagger.Provides;

@Module
public class BusTransportHomeModule {
  /**
   * The panel handed out by provideUtils, supplied when the component is built.
   */
  private HomeModule.HomeRepository view;

  public BusTransportHomeModule(HomeModule.HomeRepository view) {
    this.view = view;
  }

  @Provides
  HomeModule.HomeRepository provideUtils() {
    return view;
  }
}
