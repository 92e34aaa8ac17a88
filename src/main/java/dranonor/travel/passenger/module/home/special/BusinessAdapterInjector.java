/*
 * Assigns a BusinessAdapter's repository field from a Provider<HomeUIManager>, either through
 * injectMembers, which rejects a null adapter with a NullPointerException, or through the static
 * injectRepository, which skips that check.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.data.home.HomeUIManager;

public final class BusinessAdapterInjector implements MembersInjector<BusinessAdapter> {
    private final Provider<HomeUIManager> provider;

    public BusinessAdapterInjector(Provider<HomeUIManager> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(BusinessAdapter businessAdapter) {
        if (businessAdapter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on every injection, so whether adapters share one HomeUIManager depends on
        // the provider.
        businessAdapter.repository = this.provider.get();
    }

    public static MembersInjector<BusinessAdapter> create(Provider<HomeUIManager> provider) {
        return new BusinessAdapterInjector(provider);
    }

    public static void injectRepository(BusinessAdapter businessAdapter, Provider<HomeUIManager> provider) {
        businessAdapter.repository = provider.get();
    }
}
