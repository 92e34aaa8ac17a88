package dranonor.travel.passenger.module.address.selectaddress;

import a.g;
import a.a.e;
import a.a.j;
import javax.b.c;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressContract.SelectAddressView;

public final class SelectAddressPresenter_Factory implements e<SelectAddressPresenter> {
    private final g<SelectAddressPresenter> membersInjector;
    private final c<AMapManager> remoteRepositoryProvider;
    private final c<AccountRepository> locationRepositoryProvider;
    private final c<TravelRepositoryImpl> localRepositoryProvider;
    private final c<SelectAddressView> viewProvider;

    public SelectAddressPresenter_Factory(g<SelectAddressPresenter> membersInjector,
        c<AMapManager> remoteRepositoryProvider,
        c<AccountRepository> locationRepositoryProvider,
        c<TravelRepositoryImpl> localRepositoryProvider, c<SelectAddressView> viewProvider) {
        // Each assert runs only when Java assertions are enabled. With them off, a null provider
        // fails later, inside get.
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
        // Every call builds a new presenter and reads each provider again. Arguments follow the
        // constructor's order: remote, location, local, view. The members injector is passed
        // together with the new instance.
        return j.a(
        membersInjector,
        new SelectAddressPresenter(
            remoteRepositoryProvider.get(),
            locationRepositoryProvider.get(),
            localRepositoryProvider.get(),
            viewProvider.get()));
    }

    /**
     * Same as calling the constructor. It checks the same five non-null preconditions.
     */
    public static e<SelectAddressPresenter> create(g<SelectAddressPresenter> membersInjector,
        c<AMapManager> remoteRepositoryProvider,
        c<AccountRepository> locationRepositoryProvider,
        c<TravelRepositoryImpl> localRepositoryProvider, c<SelectAddressView> viewProvider) {
        return new SelectAddressPresenter_Factory(membersInjector, remoteRepositoryProvider, locationRepositoryProvider, localRepositoryProvider, viewProvider);
    }
}
