/*
 * Fills an AppointDriverActivity's injectable fields in a fixed order: dataRepository from the
 * LogUploadPresenter provider, then the base-activity members through BaseActivityMembersInjector
 * with the AppUtils provider, then the presenter. The component creates this injector once and
 * calls injectMembers for each activity. Every call reads the providers again, so the presenter
 * field gets whatever the presenter provider yields at that moment.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class AppointDriverActivity_MembersInjector implements MembersInjector<AppointDriverActivity> {
    private final Provider<AppointDriverPresenter> presenterProvider;

    private final Provider<LogUploadPresenter> repositoryProvider;

    private final Provider<AppUtils> busProvider;

    /**
     * The asserts only run when the JVM has assertions enabled; otherwise a null provider is
     * stored and fails later, on the first get().
     */
    public AppointDriverActivity_MembersInjector(Provider<LogUploadPresenter> repositoryProvider, Provider<AppUtils> busProvider, Provider<AppointDriverPresenter> presenterProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AppointDriverActivity> create(Provider<LogUploadPresenter> repositoryProvider, Provider<AppUtils> busProvider, Provider<AppointDriverPresenter> presenterProvider) {
        return new AppointDriverActivity_MembersInjector(repositoryProvider, busProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AppointDriverActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataRepository = repositoryProvider.get();
        BaseActivityMembersInjector.injectBaseActivity(instance, busProvider);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets only the presenter from the given provider and leaves the repository and base-activity
     * fields as they were.
     */
    public static void injectPresenter(AppointDriverActivity instance, Provider<AppointDriverPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
