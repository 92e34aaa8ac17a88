/*
 * Creates an edit-contact presenter each time get is called. The view and repository come from
 * their providers for the constructor, and the members injector then fills the presenter's
 * remaining injectable fields before it is returned. Nothing is cached, so two calls yield two
 * presenters with separate subscription state.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;

public final class EditEmergencyContactPresenterFactory implements Factory<EditEmergencyContactPresenter> {
    private final MembersInjector<EditEmergencyContactPresenter> presenterInjector;

    private final Provider<EditEmergencyContactContract.View2> viewProvider;

    private final Provider<AccountRepository> repositoryProvider;

    public EditEmergencyContactPresenterFactory(
            MembersInjector<EditEmergencyContactPresenter> presenterInjector,
            Provider<EditEmergencyContactContract.View2> viewProvider,
            Provider<AccountRepository> repositoryProvider) {
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EditEmergencyContactPresenter get() {
        return createPresenter();
    }

    /**
     * Construction must come before member injection because MembersInjectors.injectMembers needs
     * the built instance. The injector adds the AppUtils-backed view members on top of the
     * constructor arguments.
     */
    public EditEmergencyContactPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                presenterInjector, new EditEmergencyContactPresenter(viewProvider.get(), repositoryProvider.get()));
    }

    /**
     * Static creation method equivalent to the constructor, returning the result as a Factory.
     */
    public static Factory<EditEmergencyContactPresenter> create(
            MembersInjector<EditEmergencyContactPresenter> presenterInjector,
            Provider<EditEmergencyContactContract.View2> viewProvider,
            Provider<AccountRepository> repositoryProvider) {
        return new EditEmergencyContactPresenterFactory(presenterInjector, viewProvider, repositoryProvider);
    }
}
