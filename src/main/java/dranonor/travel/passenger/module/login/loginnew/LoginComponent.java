/*
 * Declares a component that uses LoginModule and depends on AppComponent, and exists solely to
 * inject LoginFragment2.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@dagger.Component(modules = LoginModule.class, dependencies = AppComponent.class)
@Loggable
public interface LoginComponent {
    void injectLoginFragment(LoginFragment2 fragment);
}
