/*
 * Builds an ActCenterPresenter from its view and repository providers, then runs the presenter
 * members injector on it before returning it.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class ActCenterPresenter_Factory implements Factory<ActCenterPresenter> {
    private final MembersInjector<ActCenterPresenter> presenterInjector;
    private final Provider<ActCenterContract.View2> viewProvider;

    private final Provider<WalletRepository> repositoryProvider;

    public ActCenterPresenter_Factory(
            MembersInjector<ActCenterPresenter> presenterInjector,
            Provider<ActCenterContract.View2> viewProvider,
            Provider<WalletRepository> repositoryProvider) {
        // These asserts check anything only when Java assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ActCenterPresenter get() {
        // Each get constructs a new presenter with fresh values from both providers. Construction
        // comes first and member injection second, so injected members are not yet set while the
        // constructor runs.
        return MembersInjectors.injectMembers(
                presenterInjector,
                new ActCenterPresenter(viewProvider.get(), repositoryProvider.get()));
    }

    public static Factory<ActCenterPresenter> create(
            MembersInjector<ActCenterPresenter> presenterInjector,
            Provider<ActCenterContract.View2> viewProvider,
            Provider<WalletRepository> repositoryProvider) {
        return new ActCenterPresenter_Factory(presenterInjector, viewProvider, repositoryProvider);
    }
}
