/*
 * Dagger module that keeps the View2 given at construction and supplies that same instance
 * wherever the graph needs a View2.
 */
package dranonor.travel.passenger.module.airport;

import dagger.Module;
import dagger.Provides;

@Module
public class AirportModule {
  private AirportContract.View2 view;

  public AirportModule(AirportContract.View2 view) {
    this.view = view;
  }

  @Provides
  AirportContract.View2 provideView() {
    return view;
  }
}
