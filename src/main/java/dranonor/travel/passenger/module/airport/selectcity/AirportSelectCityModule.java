/*
 * Holds the view passed to the constructor and supplies it as the CityView binding, which the
 * presenter's factory then hands to the presenter's constructor.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.Module;
import dagger.Provides;

@Module
public class AirportSelectCityModule {

    private AirportSelectCityContract.CityView view;

    public AirportSelectCityModule(AirportSelectCityContract.CityView view) {

        this.view = view;
    }

    @Provides
    AirportSelectCityContract.CityView provideView(){
        return this.view;
    }
}
