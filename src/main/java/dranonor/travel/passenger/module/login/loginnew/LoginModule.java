package dranonor.travel.passenger.module.login.loginnew;

/**
 * Holds the fragment passed in onAttach and supplies it to the graph as the LoginView.
 */
@a.h
public class LoginModule {

    private LoginContract.LoginView view;

    public LoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    @a.i
    LoginContract.LoginView provideView() {
        return view;
    }
}
