/*
 * Carries the view handed in at construction and provides it as the CostDetailView that the
 * presenter is built with.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.Module;
import dagger.Provides;

@Module
public class CostDetailModule {
    private CostDetailContract.CostDetailView view;

    public CostDetailModule(CostDetailContract.CostDetailView view) {
        this.view = view;
    }

    @Provides
    CostDetailContract.CostDetailView provideView() {
        return view;
    }
}
