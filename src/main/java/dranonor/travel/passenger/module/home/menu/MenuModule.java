/*
 * Supplies the MenuView that the fragment passes in, as a dependency for the presenter.
 */
package dranonor.travel.passenger.module.home.menu;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuModule {

    private final MenuContract.MenuView view;

    public MenuModule(MenuContract.MenuView view) {
        this.view = view;
    }


    @Provides
    public MenuContract.MenuView provideView() {
        return view;
    }

}
