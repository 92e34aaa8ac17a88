/*
 * Fills the presenter field of a MoneyInvoiceFragment after the fragment already exists, instead
 * of through a constructor. One injector wraps a presenter provider, and injectMembers is then
 * called once per fragment. Each call asks the provider again, so whether two fragments share a
 * presenter depends only on that provider.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MoneyInvoiceFragmentMembersInjector implements MembersInjector<MoneyInvoiceFragment> {
    private final Provider<MoneyInvoicePresenter> presenterProvider;

    public MoneyInvoiceFragmentMembersInjector(Provider<MoneyInvoicePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MoneyInvoiceFragment> create(Provider<MoneyInvoicePresenter> presenterProvider) {
        return new MoneyInvoiceFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MoneyInvoiceFragment instance) {
        // A null fragment is rejected before the provider is touched, so a missing instance fails
        // with this message instead of creating a presenter for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(MoneyInvoiceFragment instance, Provider<MoneyInvoicePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
