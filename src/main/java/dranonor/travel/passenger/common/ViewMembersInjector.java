/*
 * Sets the appCache2 field of a BasePresenter to the AppUtils its provider yields. injectMembers
 * delegates to the instance injectView, which rejects a null target first; the static overload
 * takes the provider as an argument.
 */
package dranonor.travel.passenger.common;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class ViewMembersInjector implements MembersInjector<BasePresenter> {
    private final Provider<AppUtils> appCacheProvider;

    public ViewMembersInjector(Provider<AppUtils> appCacheProvider) {
        assert appCacheProvider != null;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public void injectMembers(BasePresenter instance) {
        injectView(instance);
    }

    public static MembersInjector<BasePresenter> create(Provider<AppUtils> appCacheProvider) {
        return new ViewMembersInjector(appCacheProvider);
    }

    /**
     * The provider is asked for a value on each call, so whether presenters share one AppUtils
     * depends on the provider passed to the constructor.
     */
    public void injectView(BasePresenter instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appCache2 = appCacheProvider.get();
    }

    /**
     * This overload has no null check; a null instance throws a plain NullPointerException at the
     * assignment.
     */
    public static void injectView(BasePresenter instance,
            Provider<AppUtils> appCacheProvider) {
        instance.appCache2 = appCacheProvider.get();
    }
}
