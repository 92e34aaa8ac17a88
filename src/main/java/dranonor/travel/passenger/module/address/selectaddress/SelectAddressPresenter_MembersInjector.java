package dranonor.travel.passenger.module.address.selectaddress;

import a.g;
import javax.b.c;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SelectAddressPresenter_MembersInjector
        implements g<SelectAddressPresenter> {
    private final c<AppUtils> utilsProvider;

    public SelectAddressPresenter_MembersInjector(c<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static g<SelectAddressPresenter> create(c<AppUtils> utilsProvider) {
        return new SelectAddressPresenter_MembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(SelectAddressPresenter instance) {
        // A null instance fails here with a clear message, before anything is passed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only the utils provider is passed on. The presenter itself is built by the factory.
        ViewMembersInjector.injectView(instance, utilsProvider);
    }
}
