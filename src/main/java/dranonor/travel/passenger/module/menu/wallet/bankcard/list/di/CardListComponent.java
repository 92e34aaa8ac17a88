/*
 * Dagger component interface that fills a CardListActivity's injected fields, using CardListModule
 * plus the objects AppComponent exposes.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.list.di;

import dagger.Component;
import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.list.CardListActivity;

@Loggable
@Component(modules = CardListModule.class, dependencies = AppComponent.class)
public interface CardListComponent {

    void inject(CardListActivity activity);
}
