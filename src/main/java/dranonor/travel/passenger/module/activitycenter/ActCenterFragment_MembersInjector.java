/*
 * Sets the presenter field of an ActCenterFragment from a Provider, either through injectMembers
 * or through the static injectPresenter.
 */
package dranonor.travel.passenger.module.activitycenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActCenterFragment_MembersInjector implements MembersInjector<ActCenterFragment> {

    private final Provider<ActCenterPresenter> presenterProvider;

    public ActCenterFragment_MembersInjector(
            Provider<ActCenterPresenter> presenterProvider) {
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ActCenterFragment> create(
            Provider<ActCenterPresenter> presenterProvider) {
        return new ActCenterFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ActCenterFragment fragment) {
        // A null fragment fails at once with this message; the static injectPresenter below has no
        // such check.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each call asks the provider again, and with the provider wired in
        // DaggerActCenterComponent every injection creates a new presenter.
        fragment.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ActCenterFragment fragment,
            Provider<ActCenterPresenter> presenterProvider) {
        fragment.presenter = presenterProvider.get();
    }
}
