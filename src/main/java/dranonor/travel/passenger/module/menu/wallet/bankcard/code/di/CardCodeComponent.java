/*
 * Declares the injection component for the card code screen. It takes bindings from CardCodeModule
 * and from the app-wide AppComponent, and it fills the injected fields of a CardCodeActivity.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code.di;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.code.CardCodeActivity;

@Loggable
@Component(
    modules = {CardCodeModule.class},
    dependencies = {AppComponent.class}
)
public interface CardCodeComponent
{
    void inject(CardCodeActivity activity);
}
