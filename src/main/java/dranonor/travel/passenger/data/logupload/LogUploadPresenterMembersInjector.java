/*
 * Sets LogUploadPresenter's prefs field, the only field the presenter marks @Inject, from an
 * AppUtils provider.
 */
package dranonor.travel.passenger.data.logupload;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class LogUploadPresenterMembersInjector implements MembersInjector<LogUploadPresenter> {
    private final Provider<AppUtils> prefsProvider;

    public LogUploadPresenterMembersInjector(Provider<AppUtils> prefsProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<LogUploadPresenter> create(Provider<AppUtils> prefsProvider) {
        return new LogUploadPresenterMembersInjector(prefsProvider);
    }

    @Override
    public void injectMembers(LogUploadPresenter instance) {
        // A null instance gets a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefs = prefsProvider.get();
    }

    /**
     * Static variant for callers that hold a provider but no injector instance; unlike
     * injectMembers it has no null check.
     */
    public static void injectPresenterFields(LogUploadPresenter instance, Provider<AppUtils> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }
}
