/*
 * Keeps the view given at construction and supplies it to the change-address graph as
 * ChangeaddressContract.View2.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeaddressModule {

    private ChangeaddressContract.View2 view;

    public ChangeaddressModule(ChangeaddressContract.View2 view) {
        this.view = view;
    }

    @Provides
    ChangeaddressContract.View2 provideView() {
        return view;
    }
}
