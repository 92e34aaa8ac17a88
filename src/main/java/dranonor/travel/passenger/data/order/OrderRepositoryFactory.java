/*
 * Dagger factory for OrderRepository that takes one provider for each constructor argument. get
 * asks each provider for a value and passes them in the constructor's order: memory source, remote
 * source, account repository. There is no member-injection step, since OrderRepository has no
 * @Inject fields.
 */
package dranonor.travel.passenger.data.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.order.local.MemoryOrderRepository;
import dranonor.travel.passenger.data.order.remote.RemoteOrderRepository;

public final class OrderRepositoryFactory implements Factory<OrderRepository> {
    private final Provider<MemoryOrderRepository> localSourceProvider;

    private final Provider<RemoteOrderRepository> remoteSourceProvider;

    private final Provider<AccountRepository> userSessionProvider;

    public OrderRepositoryFactory(
            Provider<MemoryOrderRepository> localSourceProvider,
            Provider<RemoteOrderRepository> remoteSourceProvider,
            Provider<AccountRepository> userSessionProvider) {
        // These checks run only when the JVM has assertions enabled.
        assert localSourceProvider != null;
        this.localSourceProvider = localSourceProvider;
        assert remoteSourceProvider != null;
        this.remoteSourceProvider = remoteSourceProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public OrderRepository get() {
        // Each call creates a new OrderRepository from whatever the three providers return at that
        // moment.
        return new OrderRepository(
                localSourceProvider.get(), remoteSourceProvider.get(), userSessionProvider.get());
    }

    public static Factory<OrderRepository> create(
            Provider<MemoryOrderRepository> localSourceProvider,
            Provider<RemoteOrderRepository> remoteSourceProvider,
            Provider<AccountRepository> userSessionProvider) {
        // Static helper that only wraps the constructor.
        return new OrderRepositoryFactory(localSourceProvider, remoteSourceProvider, userSessionProvider);
    }
}
