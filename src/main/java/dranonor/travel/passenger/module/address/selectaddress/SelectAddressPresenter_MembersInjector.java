/*
 * Members injector that rejects a null presenter with a NullPointerException, then hands the
 * presenter and the AppUtils provider to ViewMembersInjector.injectView; create is a static
 * shortcut for the constructor.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SelectAddressPresenter_MembersInjector
        implements MembersInjector<SelectAddressPresenter> {
    private final Provider<AppUtils> utilsProvider;

    public SelectAddressPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
        // The assert runs only with JVM assertions enabled, so otherwise a null provider is stored
        // unchecked.
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<SelectAddressPresenter> create(Provider<AppUtils> utilsProvider) {
        return new SelectAddressPresenter_MembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(SelectAddressPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, utilsProvider);
    }
}
