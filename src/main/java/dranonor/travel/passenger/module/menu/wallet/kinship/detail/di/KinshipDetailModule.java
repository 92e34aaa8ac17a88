/*
 * Puts the view passed at construction into the graph; provideView returns that same reference
 * every time and does no null check of its own.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.detail.di;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.kinship.detail.KinshipDetailContract;

@Module
public class KinshipDetailModule {
  private KinshipDetailContract.View2 view;

  public KinshipDetailModule(KinshipDetailContract.View2 view) {
    this.view = view;
  }

  @Provides
  KinshipDetailContract.View2 provideView() {
    return view;
  }
}
