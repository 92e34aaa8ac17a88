/*
 * Fills the dataRepository and prefs fields of a BaseActivity from two providers. injectMembers
 * runs injectBaseActivity, which checks the target for null and then sets both fields. The static
 * overload takes only the AppUtils provider and sets prefs alone.
 */
package dranonor.travel.passenger.common;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<LogUploadPresenter> userRepositoryProvider;
    private final Provider<AppUtils> appCacheProvider;

    public BaseActivityMembersInjector(
            Provider<LogUploadPresenter> userRepositoryProvider,
            Provider<AppUtils> appCacheProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert appCacheProvider != null;
        this.appCacheProvider = appCacheProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        injectBaseActivity(instance);
    }

    public static MembersInjector<BaseActivity> create(Provider<LogUploadPresenter> userRepositoryProvider, Provider<AppUtils> appCacheProvider) {  
        return new BaseActivityMembersInjector(userRepositoryProvider, appCacheProvider);
    }

    /**
     * The fields are set in order, dataRepository first. If userRepositoryProvider throws, prefs
     * is never assigned.
     */
    public void injectBaseActivity(BaseActivity instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataRepository = userRepositoryProvider.get();
        instance.prefs = appCacheProvider.get();
    }

    /**
     * Leaves dataRepository as it was and does not check instance for null.
     */
    public static void injectBaseActivity(BaseActivity instance,
            Provider<AppUtils> appCacheProvider) {
        instance.prefs = appCacheProvider.get();
    }
}
