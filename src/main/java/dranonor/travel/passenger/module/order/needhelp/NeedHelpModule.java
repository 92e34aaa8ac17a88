/*
 * Supplies the view the presenter receives, which is the object passed to the constructor.
 * NeedHelpFragment passes itself.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.Module;
import dagger.Provides;

@Module
public class NeedHelpModule {
    private NeedHelpContract.View2 view;

    public NeedHelpModule(NeedHelpContract.View2 view) {
        this.view = view;
    }

    @Provides
    NeedHelpContract.View2 provideView(){
        return view;
    }
}
