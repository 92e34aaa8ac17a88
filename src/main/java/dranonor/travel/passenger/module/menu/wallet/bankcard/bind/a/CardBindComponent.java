/*
 * Dagger component for the card binding screen that combines CardBindModule with the AppComponent
 * dependency to fill a CardBindActivity's members.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind.a;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindActivity;

@Loggable
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                CardBindModule.class
        }
)
public interface CardBindComponent {
    void inject(CardBindActivity activity);
}
