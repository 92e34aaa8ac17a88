/*
 * Fills the manager's injected field once its constructor has run: AMapManagerFactory passes each
 * new instance to injectMembers, which asks the provider for a value on every call.
 */
package dranonor.travel.passenger.data.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

/**
 * Sets the package-private appUtils field, which the manager reads when it saves a fix or reads the
 * saved one.
 */
public final class AMapManagerMembersInjector implements MembersInjector<AMapManager> {
    private final Provider<AppUtils> appUtilsProvider;

    public AMapManagerMembersInjector(Provider<AppUtils> appUtilsProvider) {
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
    }

    public static MembersInjector<AMapManager> create(Provider<AppUtils> appUtilsProvider) {
        return new AMapManagerMembersInjector(appUtilsProvider);
    }

    @Override
    public void injectMembers(AMapManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Until this runs, appUtils is null, so saving or reading a fix before injection would
        // throw.
        instance.appUtils = appUtilsProvider.get();
    }

    /**
     * Sets the same field as injectMembers, without its null check.
     */
    public static void injectAppUtils(AMapManager instance, Provider<AppUtils> appUtilsProvider) {
        instance.appUtils = appUtilsProvider.get();
    }
}
