/*
 * Injects the fields a MoneyInvoicePresenter inherits by handing the instance and an AppUtils
 * provider to ViewMembersInjector. It fills the MembersInjector slot that
 * MoneyInvoicePresenterFactory applies after construction.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class MoneyInvoicePresenterMembersInjector implements MembersInjector<MoneyInvoicePresenter> {
    private final Provider<AppUtils> utilProvider;

    public MoneyInvoicePresenterMembersInjector(Provider<AppUtils> utilProvider) {
        assert utilProvider != null;
        this.utilProvider = utilProvider;
    }

    public static MembersInjector<MoneyInvoicePresenter> create(Provider<AppUtils> utilProvider) {
        return new MoneyInvoicePresenterMembersInjector(utilProvider);
    }

    @Override
    public void injectMembers(MoneyInvoicePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Which fields get set is decided by ViewMembersInjector; this class only passes the
        // instance and the provider along.
        ViewMembersInjector.injectView(instance, utilProvider);
    }
}
