/*
 * Supplies the cancel fragment passed in at construction as the view that the injector gives to
 * the presenter.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.Module;
import dagger.Provides;

@Module
public class CancelModule {
  private CancelContract.CancelView view;
  public CancelModule(CancelContract.CancelView view) {
    this.view = view;
  }

  @Provides
  CancelContract.CancelView provideView() {
    return view;
  }
}
