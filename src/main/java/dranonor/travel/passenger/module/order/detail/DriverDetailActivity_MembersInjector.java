/*
 * Fills a DriverDetailActivity's injectable fields in a fixed order: dataRepository from the
 * LogUploadPresenter provider, then the base-activity members through BaseActivityMembersInjector
 * with AppUtils, then the SpecialDetailPresenter. DaggerDriverDetailComponent creates this
 * injector once and calls injectMembers for each activity. Each call reads its providers again
 * rather than reusing earlier values.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class DriverDetailActivity_MembersInjector implements MembersInjector<DriverDetailActivity> {
    private final Provider<SpecialDetailPresenter> presenterProvider;

    private final Provider<LogUploadPresenter> repositoryProvider;

    private final Provider<AppUtils> utilsProvider;

    /**
     * The parameter order (repository, utils, presenter) must match create and the component's
     * call; the asserts only run with assertions enabled.
     */
    public DriverDetailActivity_MembersInjector(Provider<LogUploadPresenter> repositoryProvider, Provider<AppUtils> utilsProvider, Provider<SpecialDetailPresenter> presenterProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DriverDetailActivity> create(Provider<LogUploadPresenter> repositoryProvider, Provider<AppUtils> utilsProvider, Provider<SpecialDetailPresenter> presenterProvider) {
        return new DriverDetailActivity_MembersInjector(repositoryProvider, utilsProvider, presenterProvider);
    }

    @Override
    public void injectMembers(DriverDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataRepository = repositoryProvider.get();
        BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Assigns only the presenter from the given provider and leaves the other fields as they were.
     */
    public static void injectPresenter(DriverDetailActivity instance, Provider<SpecialDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
