/*
 * Turns the module's provideView into a Factory for the view binding. Each get() reads the view
 * stored in the module and throws NullPointerException with the given message if it is null, so a
 * module built with a null view fails when the presenter is first created, not when the module is
 * constructed.
 */
package dranonor.travel.passenger.module.airport.selectcity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AirportSelectCityModuleProvideFactory implements Factory<AirportSelectCityContract.CityView> {
    private final AirportSelectCityModule module;

    public AirportSelectCityModuleProvideFactory(AirportSelectCityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AirportSelectCityContract.CityView get() {
        return provideView();
    }

    public static Factory<AirportSelectCityContract.CityView> create(AirportSelectCityModule module) {
        return new AirportSelectCityModuleProvideFactory(module);
    }

    /**
     * Unlike the instance method, this static form returns the module's view without the null
     * check.
     */
    public static AirportSelectCityContract.CityView provideViewStatic(AirportSelectCityModule instance) {
        return instance.provideView();
    }

    public AirportSelectCityContract.CityView provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
