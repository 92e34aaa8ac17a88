/*
 * Builds a new emergency contact presenter on every get. It passes the provided view and
 * repository to the constructor, then runs the members injector on the result before returning it.
 * It keeps no instance, so a caller that needs a single presenter must hold on to the one it
 * received.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;

public final class EmergencyContactPresenterFactory implements Factory<EmergencyContactPresenter> {
    private final MembersInjector<EmergencyContactPresenter> presenterInjector;

    private final Provider<EmergencyContactContract.View2> viewProvider;

    private final Provider<AccountRepository> repositoryProvider;

    public EmergencyContactPresenterFactory(
            MembersInjector<EmergencyContactPresenter> presenterInjector,
            Provider<EmergencyContactContract.View2> viewProvider,
            Provider<AccountRepository> repositoryProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EmergencyContactPresenter get() {
        return createPresenter();
    }

    /**
     * MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
     * object. The caller therefore gets it with both constructor and member dependencies set.
     */
    public EmergencyContactPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                presenterInjector,
                new EmergencyContactPresenter(viewProvider.get(),
                                               repositoryProvider.get()));
    }

    /**
     * Static form used by DaggerEmergencyContactComponent.initialize.
     */
    public static Factory<EmergencyContactPresenter> create(
            MembersInjector<EmergencyContactPresenter> presenterInjector,
            Provider<EmergencyContactContract.View2> viewProvider,
            Provider<AccountRepository> repositoryProvider) {
        return new EmergencyContactPresenterFactory(presenterInjector, viewProvider, repositoryProvider);
    }
}
