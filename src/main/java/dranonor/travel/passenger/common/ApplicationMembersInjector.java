/*
 * Sets the storage field of an Application to the AppUtils its provider yields. injectMembers
 * delegates to the instance injectApplication, which rejects a null target first; the static
 * overload takes the provider as an argument.
 */
package dranonor.travel.passenger.common;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class ApplicationMembersInjector implements MembersInjector<Application> {
    private final Provider<AppUtils> appCacheProvider;

    public ApplicationMembersInjector(Provider<AppUtils> appCacheProvider) {
        assert appCacheProvider != null;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public void injectMembers(Application instance) {
        injectApplication(instance);
    }

    public static MembersInjector<Application> create(Provider<AppUtils> appCacheProvider) {
        return new ApplicationMembersInjector(appCacheProvider);
    }

    /**
     * The value is fetched on every call. The component hands in its cached appCache provider, so
     * every Application it injects gets the same AppUtils.
     */
    public void injectApplication(Application instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.storage = appCacheProvider.get();
    }

    /**
     * There is no null check here; a null instance fails with a plain NullPointerException at the
     * assignment.
     */
    public static void injectApplication(Application instance,
            Provider<AppUtils> appCacheProvider) {
        instance.storage = appCacheProvider.get();
    }
}
