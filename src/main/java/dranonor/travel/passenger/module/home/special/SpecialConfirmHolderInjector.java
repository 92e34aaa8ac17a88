/*
 * Assigns a SpecialConfirmHolder's preferenceHelper from a Provider<AppUtils>. injectMembers
 * throws a NullPointerException for a null holder, while the static injectHolder writes the field
 * without that check.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class SpecialConfirmHolderInjector implements MembersInjector<SpecialConfirmHolder> {
    private final Provider<AppUtils> provider;

    public SpecialConfirmHolderInjector(Provider<AppUtils> provider) {
        // A Java assert only runs when assertions are enabled, so a null provider is normally
        // stored and only surfaces at the first get().
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(SpecialConfirmHolder specialConfirmHolder) {
        if (specialConfirmHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so whether holders share one AppUtils depends on the
        // provider.
        specialConfirmHolder.preferenceHelper = this.provider.get();
    }

    public static MembersInjector<SpecialConfirmHolder> create(Provider<AppUtils> provider) {
        return new SpecialConfirmHolderInjector(provider);
    }

    public static void injectHolder(SpecialConfirmHolder specialConfirmHolder, Provider<AppUtils> provider) {
        specialConfirmHolder.preferenceHelper = provider.get();
    }
}
