/*
 * Sets the presenter's injected members by passing the AppUtils provider to
 * ViewMembersInjector.injectView. injectMembers throws NullPointerException for a null presenter
 * before delegating.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class AirportSelectCityPresenterInjector implements MembersInjector<AirportSelectCityPresenter> {
    /**
     * The provider itself is passed on, not resolved here.
     */
    private final Provider<AppUtils> locationProvider;

    public AirportSelectCityPresenterInjector(Provider<AppUtils> locationProvider) {
        assert locationProvider != null;
        this.locationProvider = locationProvider;
    }

    public static MembersInjector<AirportSelectCityPresenter> create(Provider<AppUtils> locationProvider) {
        return new AirportSelectCityPresenterInjector(locationProvider);
    }

    @Override
    public void injectMembers(AirportSelectCityPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, locationProvider);
    }
}
