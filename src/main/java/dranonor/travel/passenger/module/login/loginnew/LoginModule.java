/*
 * Holds the view it is constructed with and returns that same object as the LoginView, which
 * becomes the presenter's view.
 */
package dranonor.travel.passenger.module.login.loginnew;

@dagger.Module
public class LoginModule {

    private LoginContract.LoginView view;

    public LoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    @dagger.Provides
    LoginContract.LoginView provideView() {
        return view;
    }
}
