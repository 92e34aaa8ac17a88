/*
 * Dagger module that keeps the view passed to its constructor and returns that same instance from
 * provideView; the view may be null, because neither the constructor nor provideView checks it.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import dagger.Module;
import dagger.Provides;

@Module
public class NowVersionModule {

    private NowVersionContract.NowVersionViewContract view;

    public NowVersionModule(NowVersionContract.NowVersionViewContract nowVersionViewContract) {
        this.view = nowVersionViewContract;
    }

    @Provides
    NowVersionContract.NowVersionViewContract provideView() {
        return view;
    }

}
