/*
 * Sets TaxRouteFragment's presenter field from a TaxRoutePresenter provider. Dagger calls
 * injectMembers, which first rejects a null fragment. The static injectFragment performs the same
 * assignment without the null check.
 */
package dranonor.travel.passenger.module.menu.route;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * 为 {@link TaxRouteFragment} 实现 {@link MembersInjector} 接口
 */
public final class TaxRouteFragmentMembersInjector implements MembersInjector<TaxRouteFragment> {

	private final Provider<TaxRoutePresenter> membersProvider;

	public TaxRouteFragmentMembersInjector(Provider<TaxRoutePresenter> membersProvider) {
		assert membersProvider != null;
		this.membersProvider = membersProvider;
	}

	@Override
	public void injectMembers(TaxRouteFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider is asked again on each injection, so whether the fragment gets a fresh
		// presenter depends on the provider's scoping.
		instance.presenter = membersProvider.get();
	}

	public static MembersInjector<TaxRouteFragment> create(Provider<TaxRoutePresenter> membersProvider) {
		return new TaxRouteFragmentMembersInjector(membersProvider);
	}

	/**
	 * 为 {@link TaxRouteFragment#presenter} 赋值
	 */
	public static void injectFragment(TaxRouteFragment instance, Provider<TaxRoutePresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
}
