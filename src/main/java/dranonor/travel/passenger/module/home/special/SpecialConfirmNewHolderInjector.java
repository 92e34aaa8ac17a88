/*
 * Assigns a SpecialConfirmNewHolder's dataHelper from a Provider<AppUtils>. injectMembers throws a
 * NullPointerException for a null holder, while the static injectHolder writes the field without
 * that check.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class SpecialConfirmNewHolderInjector implements MembersInjector<SpecialConfirmNewHolder> {
    private final Provider<AppUtils> provider;

    public SpecialConfirmNewHolderInjector(Provider<AppUtils> provider) {
        // A Java assert only runs when assertions are enabled, so a null provider is normally
        // stored and only surfaces at the first get().
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(SpecialConfirmNewHolder specialConfirmNewHolder) {
        if (specialConfirmNewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so whether holders share one AppUtils depends on the
        // provider.
        specialConfirmNewHolder.dataHelper = this.provider.get();
    }

    public static MembersInjector<SpecialConfirmNewHolder> create(Provider<AppUtils> provider) {
        return new SpecialConfirmNewHolderInjector(provider);
    }

    public static void injectHolder(SpecialConfirmNewHolder specialConfirmNewHolder, Provider<AppUtils> provider) {
        specialConfirmNewHolder.dataHelper = provider.get();
    }
}
