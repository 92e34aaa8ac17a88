/*
 * Completes a newly constructed RechargePresenter by passing it and the AppUtils provider to
 * ViewMembersInjector.injectView. RechargePresenter_Factory runs this right after calling the
 * constructor.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class RechargePresenter_MembersInjector implements MembersInjector<RechargePresenter> {
	private final Provider<AppUtils> appUtilsProvider;

	public RechargePresenter_MembersInjector(
			Provider<AppUtils> preferenceStoreProvider) {
		assert preferenceStoreProvider != null;
		this.appUtilsProvider = preferenceStoreProvider;
	}

	@Override
	public void injectMembers(RechargePresenter instance) {
		injectPresenter(instance);
	}

	public static MembersInjector<RechargePresenter> create(
			Provider<AppUtils> appUtilsProvider) {
		return new RechargePresenter_MembersInjector(
				appUtilsProvider);
	}

	/**
	 * A null presenter throws NullPointerException here, before the provider is passed on.
	 */
	public void injectPresenter(RechargePresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		ViewMembersInjector.injectView(instance, appUtilsProvider);
	}
}
