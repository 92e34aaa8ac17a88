/*
 * Builds AppointDriverPresenter instances for injection. Each get() reads the view, the
 * HomeUIManager and the AccountRepository from their providers and constructs a new presenter with
 * them. It then runs the members injector on that presenter before returning it, so every call
 * yields a fresh, fully injected presenter rather than a shared one.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;

public final class AppointDriverPresenter_Factory implements Factory<AppointDriverPresenter> {
    private final MembersInjector<AppointDriverPresenter> presenterMembersInjector;

    private final Provider<AppointDriverContract.View2> viewProvider;

    private final Provider<HomeUIManager> dataSourceProvider;

    private final Provider<AccountRepository> repositoryProvider;

    /**
     * The members injector comes first, then the three providers in the presenter constructor's
     * own parameter order; the null checks only run with assertions enabled.
     */
    public AppointDriverPresenter_Factory(MembersInjector<AppointDriverPresenter> presenterMembersInjector, Provider<AppointDriverContract.View2> viewProvider, Provider<HomeUIManager> dataSourceProvider, Provider<AccountRepository> repositoryProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AppointDriverPresenter get() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance.
        return MembersInjectors.injectMembers(
                presenterMembersInjector, new AppointDriverPresenter(viewProvider.get(), dataSourceProvider.get(), repositoryProvider.get()));
    }

    public static Factory<AppointDriverPresenter> create(MembersInjector<AppointDriverPresenter> presenterMembersInjector, Provider<AppointDriverContract.View2> viewProvider, Provider<HomeUIManager> dataSourceProvider, Provider<AccountRepository> repositoryProvider) {
        return new AppointDriverPresenter_Factory(presenterMembersInjector, viewProvider, dataSourceProvider, repositoryProvider);
    }
}
