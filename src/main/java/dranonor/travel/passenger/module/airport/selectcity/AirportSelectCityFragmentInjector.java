/*
 * Fills the fragment's presenter and locationRepository fields from two providers. injectMembers
 * rejects a null fragment, then calls get() on each provider every time it runs, while the static
 * helpers each set one field without the null check. The component builds one injector through
 * create and uses it for every inject call.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.data.map.AMapManager;

public final class AirportSelectCityFragmentInjector implements MembersInjector<AirportSelectCityFragment> {
    private final Provider<AirportSelectCityPresenter> presenterProvider;

    private final Provider<AMapManager> repositoryProvider;

    public AirportSelectCityFragmentInjector(
            Provider<AirportSelectCityPresenter> presenterProvider,
            Provider<AMapManager> repositoryProvider) {
        // These assert lines only run when assertions are enabled, so otherwise a null provider is
        // stored and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<AirportSelectCityFragment> create(
            Provider<AirportSelectCityPresenter> presenterProvider,
            Provider<AMapManager> repositoryProvider) {
        return new AirportSelectCityFragmentInjector(presenterProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(AirportSelectCityFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter provider used by the component builds a new presenter on each get(), so
        // every injected fragment receives its own presenter.
        instance.presenter = presenterProvider.get();
        instance.locationRepository = repositoryProvider.get();
    }

    public static void injectPresenter(
            AirportSelectCityFragment instance, Provider<AirportSelectCityPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectRepository(
            AirportSelectCityFragment instance, Provider<AMapManager> repositoryProvider) {
        instance.locationRepository = repositoryProvider.get();
    }
}
