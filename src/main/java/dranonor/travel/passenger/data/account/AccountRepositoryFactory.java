/*
 * Gives Dagger a way to build AccountRepository from three providers. Each get() reads a value
 * from every provider and calls the constructor, so each call to get() creates a new repository.
 */
package dranonor.travel.passenger.data.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.local.UserLocalSource;
import dranonor.travel.passenger.data.repository2.PassengerRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
    private final Provider<UserLocalSource> localSourceProvider;

    private final Provider<PassengerRepositoryImpl> remoteSourceProvider;

    private final Provider<AppUtils> utilsProvider;

    /**
     * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
     * fails later, inside get().
     */
    public AccountRepositoryFactory(Provider<UserLocalSource> localSourceProvider,
                                    Provider<PassengerRepositoryImpl> remoteSourceProvider, Provider<AppUtils> utilsProvider) {
        assert localSourceProvider != null;
        this.localSourceProvider = localSourceProvider;
        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public AccountRepository get() {
        return new AccountRepository(localSourceProvider.get(), remoteSourceProvider.get(), utilsProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers in a new factory.
     */
    public static Factory<AccountRepository> create(Provider<UserLocalSource> localSourceProvider,
                                                    Provider<PassengerRepositoryImpl> remoteSourceProvider, Provider<AppUtils> utilsProvider) {
        return new AccountRepositoryFactory(localSourceProvider, remoteSourceProvider, utilsProvider);
    }
}
