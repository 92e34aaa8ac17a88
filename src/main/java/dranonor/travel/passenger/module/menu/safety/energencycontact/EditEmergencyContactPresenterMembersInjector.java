/*
 * Injects the presenter's inherited view-level members by passing the instance and the AppUtils
 * provider to ViewMembersInjector. injectMembers forwards to injectPresenter, which refuses a null
 * instance with a NullPointerException before delegating.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class EditEmergencyContactPresenterMembersInjector implements MembersInjector<EditEmergencyContactPresenter> {
    private final Provider<AppUtils> utilsProvider;

    public EditEmergencyContactPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<EditEmergencyContactPresenter> create(Provider<AppUtils> utilsProvider) {
        return new EditEmergencyContactPresenterMembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(EditEmergencyContactPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * The presenter factory calls this after construction, so the constructor's view and
     * repository are already set when these members are added.
     */
    public void injectPresenter(EditEmergencyContactPresenter instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, utilsProvider);
    }
}
