/*
 * Assigns a RouteInvoicePresenter to a RouteInvoiceFragment's injected field once the fragment
 * exists. DaggerRouteInvoiceComponent creates one of these around the presenter factory and calls
 * it from inject. Because the factory builds a new presenter on each get, every injection gives
 * the fragment a fresh presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.routeinvoice;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RouteInvoiceFragmentMembersInjector implements MembersInjector<RouteInvoiceFragment> {
    private final Provider<RouteInvoicePresenter> presenterProvider;

    public RouteInvoiceFragmentMembersInjector(Provider<RouteInvoicePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RouteInvoiceFragment> create(Provider<RouteInvoicePresenter> presenterProvider) {
        return new RouteInvoiceFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RouteInvoiceFragment instance) {
        // A null fragment is rejected before any presenter is built, so no presenter is created
        // for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(RouteInvoiceFragment instance, Provider<RouteInvoicePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
