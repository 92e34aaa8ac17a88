/*
 * A Dagger module that exposes the view passed to its constructor as a SpecialDetailView; the
 * field named presenter holds that view.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.Module;
import dagger.Provides;
import dranonor.travel.passenger.module.order.detail.special.SpecialDetailContract.SpecialDetailView;

@Module
public class SpecialDetailModule {

    private SpecialDetailView presenter;

    public SpecialDetailModule(SpecialDetailView presenter) {
        this.presenter = presenter;
    }

    @Provides
    SpecialDetailView providePresenter() {
        return presenter;
    }

}
