/*
 * Supplies the View2 given to its constructor, letting the presenter receive the fragment that
 * built the component.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.Module;
import dagger.Provides;

@Module
public class VerifyCodeModule {
    private VerifyCodeContract.View2 view;

    public VerifyCodeModule(VerifyCodeContract.View2 view) {
        this.view = view;
    }

    @Provides
    VerifyCodeContract.View2 provideView() {
        return view;
    }
}
