/*
 * Declares the injection graph for the card input screen, built from CardInputModule and what
 * AppComponent exposes; inject fills the fields of a CardInputActivity.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input.injection;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;

@Component(modules = {CardInputModule.class}, dependencies = {AppComponent.class})
@Loggable
public interface CardInputComponent {

    void inject(CardInputActivity activity);
}
