/*
 * Declares the injector that fills a BalanceDetailFragment, combining BalanceModule bindings with
 * objects exposed by AppComponent.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = {BalanceModule.class}, dependencies = {AppComponent.class})
@Loggable
public interface BalanceComponent {
    void inject(BalanceDetailFragment fragment);
}
