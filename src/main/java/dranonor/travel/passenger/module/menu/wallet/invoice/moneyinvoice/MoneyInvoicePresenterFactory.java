/*
 * Builds a new MoneyInvoicePresenter on every get call. It takes the View2 and AccountRepository
 * from their providers, runs the constructor, and then lets the members injector fill the
 * remaining fields. Field injection needs an existing instance, so field-injected values are not
 * yet set while the constructor runs. Code in the constructor must not rely on them.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.account.AccountRepository;

public final class MoneyInvoicePresenterFactory implements Factory<MoneyInvoicePresenter> {
    private final MembersInjector<MoneyInvoicePresenter> membersInjector;
    private final Provider<MoneyInvoiceContract.View2> serviceProvider;
    private final Provider<AccountRepository> repositoryProvider;

    public MoneyInvoicePresenterFactory(
            MembersInjector<MoneyInvoicePresenter> membersInjector,
            Provider<MoneyInvoiceContract.View2> serviceProvider,
            Provider<AccountRepository> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MoneyInvoicePresenter get() {
        // MembersInjectors.injectMembers runs the injector on the fresh instance and returns that
        // same instance.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MoneyInvoicePresenter(serviceProvider.get(), repositoryProvider.get()));
    }

    public static Factory<MoneyInvoicePresenter> create(
            MembersInjector<MoneyInvoicePresenter> membersInjector,
            Provider<MoneyInvoiceContract.View2> serviceProvider,
            Provider<AccountRepository> repositoryProvider) {
        return new MoneyInvoicePresenterFactory(membersInjector, serviceProvider, repositoryProvider);
    }
}
