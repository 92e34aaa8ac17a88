/*
 * Fills the injectable fields of the edit-contact activity from three providers: the
 * dataRepository field, the base-activity members handled by BaseActivityMembersInjector with the
 * AppUtils provider, and the presenter. injectMembers is the Dagger entry point and forwards to
 * injectActivity. The static injectPresenter sets only the presenter field, for callers that
 * inject fields one at a time.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class EditEmergencyContactActivityMembersInjector implements MembersInjector<EditEmergencyContactActivity> {
    private final Provider<AppUtils> utilsProvider;

    private final Provider<LogUploadPresenter> contactRepositoryProvider;

    private final Provider<EditEmergencyContactPresenter> presenterProvider;

    /**
     * The asserts only run when JVM assertions are enabled. Without them, a null provider surfaces
     * later as a NullPointerException on the first injection.
     */
    public EditEmergencyContactActivityMembersInjector(
            Provider<LogUploadPresenter> contactRepositoryProvider,
            Provider<AppUtils> utilsProvider,
            Provider<EditEmergencyContactPresenter> presenterProvider) {
        assert contactRepositoryProvider != null;
        this.contactRepositoryProvider = contactRepositoryProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditEmergencyContactActivity> create(
            Provider<LogUploadPresenter> contactRepositoryProvider,
            Provider<AppUtils> utilsProvider,
            Provider<EditEmergencyContactPresenter> presenterProvider) {
        return new EditEmergencyContactActivityMembersInjector(contactRepositoryProvider, utilsProvider,
                                                               presenterProvider);
    }

    /**
     * A null activity is rejected up front. The fields are then set in order, and each get call
     * asks its provider for a value at injection time rather than at construction.
     */
    public void injectActivity(EditEmergencyContactActivity activity) {
        if (activity == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        activity.dataRepository = contactRepositoryProvider.get();
        BaseActivityMembersInjector.injectBaseActivity(activity, utilsProvider);
        activity.presenter = presenterProvider.get();
    }

    public static void injectPresenter(EditEmergencyContactActivity activity,
                                       Provider<EditEmergencyContactPresenter> presenterProvider) {
        activity.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(EditEmergencyContactActivity instance) {
        injectActivity(instance);
    }
}
