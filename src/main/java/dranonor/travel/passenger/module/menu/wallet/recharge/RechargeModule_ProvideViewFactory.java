/*
 * Serves RechargeModule.provideView as a Factory; get returns the module's stored view after a
 * null check.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeModule_ProvideViewFactory implements Factory<RechargeContract.View2> {
	private final RechargeModule module;

	public RechargeModule_ProvideViewFactory(RechargeModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public RechargeContract.View2 get() {
		return provideView();
	}

	/**
	 * A null view from the module throws NullPointerException with this message, so a module built
	 * with null fails when the presenter is created.
	 */
	public RechargeContract.View2 provideView() {
		return Preconditions.checkNotNull(
				module.provideView(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<RechargeContract.View2> create(RechargeModule module) {
		return new RechargeModule_ProvideViewFactory(module);
	}

	/**
	 * Calls the module directly, with no null check.
	 */
	public static RechargeContract.View2 provideViewFrom(RechargeModule module) {
		return module.provideView();
	}
}
