/*
 * Completes an AppointDriverPresenter after construction by handing it and the AppUtils provider
 * to ViewMembersInjector.injectView; the presenter factory calls this on every presenter it
 * creates.
 */
package dranonor.travel.passenger.module.order.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class AppointDriverPresenter_MembersInjector implements MembersInjector<AppointDriverPresenter> {
    private final Provider<AppUtils> utilsProvider;

    public AppointDriverPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<AppointDriverPresenter> create(Provider<AppUtils> utilsProvider) {
        return new AppointDriverPresenter_MembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(AppointDriverPresenter instance) {
        // A null presenter fails fast here with NullPointerException and never reaches injectView.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, utilsProvider);
    }

}
