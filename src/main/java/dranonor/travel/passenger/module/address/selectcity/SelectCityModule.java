/*
 * Passes the fragment, given as the view, into the graph so that SelectCityPresenterFactory can
 * receive it.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectCityModule {

    private SelectCityContract.SelectCityView view;

    public SelectCityModule(SelectCityContract.SelectCityView view) {
        this.view = view;
    }

    @Provides
    SelectCityContract.SelectCityView provideView() {
        return view;
    }
}
