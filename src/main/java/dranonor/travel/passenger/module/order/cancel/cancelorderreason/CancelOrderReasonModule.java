/*
 * Dagger module that hands out the View2 given at construction, so the presenter's @Inject
 * constructor receives the fragment as its view.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.Module;
import dagger.Provides;

@Module
public class CancelOrderReasonModule {
    private CancelOrderReasonContract.View2 view;
    public CancelOrderReasonModule(CancelOrderReasonContract.View2 view) {
        this.view = view;
    }

    @Provides
    CancelOrderReasonContract.View2 provideView() {
        return view;
    }
}
