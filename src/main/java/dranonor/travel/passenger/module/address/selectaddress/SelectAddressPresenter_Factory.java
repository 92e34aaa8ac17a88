/*
 * Factory that builds a new SelectAddressPresenter on each get(): it pulls the AMapManager,
 * AccountRepository, TravelRepositoryImpl and View2 from their providers in the constructor's
 * parameter order, then runs the members injector on the new instance before returning it. Nothing
 * is cached here, so each call constructs a separate presenter.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.View2;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
    private final MembersInjector<SelectAddressPresenter> membersInjector;
    private final Provider<AMapManager> remoteRepositoryProvider;
    private final Provider<AccountRepository> locationRepositoryProvider;
    private final Provider<TravelRepositoryImpl> localRepositoryProvider;
    private final Provider<View2> viewProvider;

    public SelectAddressPresenter_Factory(MembersInjector<SelectAddressPresenter> membersInjector,
        Provider<AMapManager> remoteRepositoryProvider,
        Provider<AccountRepository> locationRepositoryProvider,
        Provider<TravelRepositoryImpl> localRepositoryProvider, Provider<View2> viewProvider) {
        // These asserts check the arguments only when JVM assertions are enabled; otherwise nulls
        // are stored unchecked and only fail once get() uses them.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert remoteRepositoryProvider != null;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        assert locationRepositoryProvider != null;
        this.locationRepositoryProvider = locationRepositoryProvider;
        assert localRepositoryProvider != null;
        this.localRepositoryProvider = localRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SelectAddressPresenter get() {
        // Construction comes first and member injection second, so members set by the injector are
        // not yet available while the constructor runs.
        return MembersInjectors.injectMembers(
        membersInjector,
        new SelectAddressPresenter(
            remoteRepositoryProvider.get(),
            locationRepositoryProvider.get(),
            localRepositoryProvider.get(),
            viewProvider.get()));
    }

    /**
     * Static shortcut for the constructor with the same arguments.
     */
    public static Factory<SelectAddressPresenter> create(MembersInjector<SelectAddressPresenter> membersInjector,
        Provider<AMapManager> remoteRepositoryProvider,
        Provider<AccountRepository> locationRepositoryProvider,
        Provider<TravelRepositoryImpl> localRepositoryProvider, Provider<View2> viewProvider) {
        return new SelectAddressPresenter_Factory(membersInjector, remoteRepositoryProvider, locationRepositoryProvider, localRepositoryProvider, viewProvider);
    }
}
