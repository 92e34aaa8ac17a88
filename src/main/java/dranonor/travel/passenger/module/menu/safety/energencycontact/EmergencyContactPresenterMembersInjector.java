/*
 * Adds the presenter's inherited view-level members by passing it and the AppUtils provider to
 * ViewMembersInjector.injectView. DaggerEmergencyContactComponent builds this injector from the
 * app component's getHelper and hands it to EmergencyContactPresenterFactory. The factory runs it
 * right after constructing each presenter.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class EmergencyContactPresenterMembersInjector implements MembersInjector<EmergencyContactPresenter> {
    private final Provider<AppUtils> utilsProvider;

    public EmergencyContactPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<EmergencyContactPresenter> create(Provider<AppUtils> utilsProvider) {
        return new EmergencyContactPresenterMembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(EmergencyContactPresenter instance) {
        injectPresenter(instance);
    }

    /**
     * A null presenter is rejected with a NullPointerException before anything is injected.
     */
    public void injectPresenter(EmergencyContactPresenter instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, utilsProvider);
    }
}
