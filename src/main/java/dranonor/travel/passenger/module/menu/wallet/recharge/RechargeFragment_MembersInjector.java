/*
 * Fills RechargeFragment's presenter and sessionManager fields from two providers. Every path
 * reads a provider once per field, so the fragment gets whatever instance the provider yields at
 * that moment.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class RechargeFragment_MembersInjector implements MembersInjector<RechargeFragment> {
	private final Provider<RechargePresenter> presenterProvider;

	private final Provider<AppUtils> sessionManagerProvider;

	public RechargeFragment_MembersInjector(
			Provider<RechargePresenter> presenterProvider,
			Provider<AppUtils> sessionManagerProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert sessionManagerProvider != null;
		this.sessionManagerProvider = sessionManagerProvider;
	}

	@Override
	public void injectMembers(RechargeFragment instance) {
		injectFields(instance);
	}

	public static MembersInjector<RechargeFragment> create(
			Provider<RechargePresenter> presenterProvider,
			Provider<AppUtils> sessionManagerProvider) {
		return new RechargeFragment_MembersInjector(
				presenterProvider,
				sessionManagerProvider);
	}

	/**
	 * A null instance throws before either provider is read, so no presenter is built for nothing.
	 */
	public void injectFields(RechargeFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
		instance.sessionManager = sessionManagerProvider.get();
	}

	/**
	 * A null instance here fails on the field write, with no explicit message as in injectFields.
	 */
	public static void injectPresenter(
			RechargeFragment instance, Provider<RechargePresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}

	public static void injectPreferenceStore(
			RechargeFragment instance, Provider<AppUtils> sessionManagerProvider) {
		instance.sessionManager = sessionManagerProvider.get();
	}
}
