/*
 * Holds the view passed in at construction and supplies it to the graph as SettingContract.View2
 * wherever a view is needed.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    private SettingContract.View2 view;

    public SettingModule(SettingContract.View2 view) {
        this.view = view;
    }

    @Provides
    SettingContract.View2 provideView(){
        return view;
    }
}
