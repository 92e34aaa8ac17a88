/*
 * Sets the fragment's presenter field from a presenter provider. injectMembers forwards to
 * injectFragment, which rejects a null fragment. The static injectPresenter makes the same
 * assignment without the null check. Each call asks the provider again, and with
 * EmergencyContactPresenterFactory behind it, that means a new presenter per injection.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EmergencyContactFragmentMembersInjector implements MembersInjector<EmergencyContactFragment> {
    private final Provider<EmergencyContactPresenter> presenterProvider;

    public EmergencyContactFragmentMembersInjector(Provider<EmergencyContactPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EmergencyContactFragment> create(Provider<EmergencyContactPresenter> presenterProvider) {
        return new EmergencyContactFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EmergencyContactFragment instance) {
        injectFragment(instance);
    }

    public void injectFragment(EmergencyContactFragment instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // This provider call runs the whole presenter chain: the view from the module, the
        // repository from the app component, then the view members from AppUtils.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(EmergencyContactFragment instance,
                                       Provider<EmergencyContactPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
