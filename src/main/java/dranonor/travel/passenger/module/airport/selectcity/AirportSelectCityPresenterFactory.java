/*
 * Creates a new presenter on every get(), from the current values of three providers, and then
 * runs the members injector on it before returning it. The order matters: the constructor's
 * dependencies are resolved first, and member injection runs on the fully built object. Nothing is
 * cached, so two calls return two distinct presenters.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class AirportSelectCityPresenterFactory implements Factory<AirportSelectCityPresenter> {
    private final MembersInjector<AirportSelectCityPresenter> presenterInjector;
    private final Provider<TravelRepositoryImpl> repositoryProvider;
    private final Provider<AirportSelectCityContract.CityView> viewProvider;
    private final Provider<InfoRepositoryImpl> cityRepositoryProvider;

    public AirportSelectCityPresenterFactory(
            MembersInjector<AirportSelectCityPresenter> presenterInjector,
            Provider<TravelRepositoryImpl> repositoryProvider,
            Provider<AirportSelectCityContract.CityView> viewProvider,
            Provider<InfoRepositoryImpl> cityRepositoryProvider) {
        // Checked only when assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert cityRepositoryProvider != null;
        this.cityRepositoryProvider = cityRepositoryProvider;
    }

    @Override
    public AirportSelectCityPresenter get() {
        return createPresenter();
    }

    public static Factory<AirportSelectCityPresenter> create(
            MembersInjector<AirportSelectCityPresenter> presenterInjector,
            Provider<TravelRepositoryImpl> repositoryProvider,
            Provider<AirportSelectCityContract.CityView> viewProvider,
            Provider<InfoRepositoryImpl> cityRepositoryProvider) {
        return new AirportSelectCityPresenterFactory(
                presenterInjector, repositoryProvider, viewProvider, cityRepositoryProvider);
    }

    public AirportSelectCityPresenter createPresenter() {
        // MembersInjectors.injectMembers runs the injector on the new presenter and returns that
        // same instance.
        return MembersInjectors.injectMembers(
                presenterInjector,
                new AirportSelectCityPresenter(
                        repositoryProvider.get(), viewProvider.get(), cityRepositoryProvider.get()));
    }
}
