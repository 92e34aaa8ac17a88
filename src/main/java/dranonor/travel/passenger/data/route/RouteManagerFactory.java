/*
 * Stateless Dagger factory shared as a single static instance. Each get() still builds a new
 * RouteManager.
 */
package dranonor.travel.passenger.data.route;

import dagger.internal.Factory;

public final class RouteManagerFactory implements Factory<RouteManager> {
    private static final RouteManagerFactory INSTANCE = new RouteManagerFactory();

    @Override
    public RouteManager get() {
        return new RouteManager();
    }

    public static Factory<RouteManager> getInstance() {
        return INSTANCE;
    }
}
