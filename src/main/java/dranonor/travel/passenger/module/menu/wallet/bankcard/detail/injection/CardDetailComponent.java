/*
 * Declares the Dagger component for the card detail screen: it draws on AppComponent and
 * CardDetailModule and fills in a CardDetailActivity through inject.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail.injection;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailActivity;

@Component(dependencies = {AppComponent.class}, modules = {CardDetailModule.class})
@Loggable
public interface CardDetailComponent {

    void inject(CardDetailActivity activity);
}
