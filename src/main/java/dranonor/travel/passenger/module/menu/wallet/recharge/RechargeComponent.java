/*
 * Declares the recharge screen's Dagger component: bindings come from RechargeModule and from what
 * AppComponent exposes, and its single method injects a RechargeFragment.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(
		modules = {RechargeModule.class},
		dependencies = {AppComponent.class}
)
@Loggable
public interface RechargeComponent {
	void inject(RechargeFragment rechargeFragment);
}
