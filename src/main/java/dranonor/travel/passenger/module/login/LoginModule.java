/*
 * Holds the view given by the fragment and supplies it to the graph as the LoginContract.View2 the
 * presenter is constructed with.
 */
package dranonor.travel.passenger.module.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private LoginContract.View2 view;

    public LoginModule(LoginContract.View2 view) {
        this.view = view;
    }

    @Provides
    LoginContract.View2 provideView() {
        return view;
    }
}
