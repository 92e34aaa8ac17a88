/*
 * Declares the Dagger component that injects WalletFragment, using WalletModule for the view and
 * AppComponent for shared objects, under the ContextLifeCycle scope.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.Component;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.scope.ContextLifeCycle;

@ContextLifeCycle
@Component(modules = WalletModule.class, dependencies = AppComponent.class)
public interface WalletComponent {

    void inject(WalletFragment walletFragment);
}
