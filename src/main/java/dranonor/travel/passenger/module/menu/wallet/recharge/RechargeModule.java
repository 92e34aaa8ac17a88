/*
 * Carries the screen's view into the graph: the view binding returns exactly the instance passed
 * to the constructor.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.Module;
import dagger.Provides;

@Module
public class RechargeModule {
	private RechargeContract.View2 view;

	public RechargeModule(RechargeContract.View2 view) {
		this.view = view;
	}

	@Provides
	RechargeContract.View2 provideView() {
		return view;
	}
}
