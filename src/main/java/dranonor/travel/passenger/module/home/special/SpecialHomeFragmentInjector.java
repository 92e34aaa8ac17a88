/*
 * Sets SpecialHomeFragment's presenter field from a Provider<SpecialHomePresenter>.
 * DaggerSpecialHomeComponent creates this injector last in initialize and runs it from inject.
 * injectMembers rejects a null fragment, while the static injectFragment does not check.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialHomeFragmentInjector implements MembersInjector<SpecialHomeFragment> {
    private final Provider<SpecialHomePresenter> provider;

    public SpecialHomeFragmentInjector(Provider<SpecialHomePresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public void injectMembers(SpecialHomeFragment specialHomeFragment) {
        if (specialHomeFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so whether two fragments share a presenter depends on the
        // provider.
        specialHomeFragment.presenter = this.provider.get();
    }

    public static MembersInjector<SpecialHomeFragment> create(Provider<SpecialHomePresenter> provider) {
        return new SpecialHomeFragmentInjector(provider);
    }

    public static void injectFragment(SpecialHomeFragment specialHomeFragment, Provider<SpecialHomePresenter> provider) {
        specialHomeFragment.presenter = provider.get();
    }
}
