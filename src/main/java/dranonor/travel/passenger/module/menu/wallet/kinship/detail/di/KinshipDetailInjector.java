/*
 * Dagger component contract: KinshipDetailActivity is injected from KinshipDetailModule together
 * with objects exposed by AppComponent, and KinshipDetailComponent implements it.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail.di;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailActivity;

@Component(
  modules = KinshipDetailModule.class,
  dependencies = AppComponent.class
)
@Loggable
public interface KinshipDetailInjector {
  void inject(KinshipDetailActivity activity);
}
