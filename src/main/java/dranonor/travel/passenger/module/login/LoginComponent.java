/*
 * Declares the login injector: view from LoginModule, shared services from AppComponent, and one
 * method that fills a LoginFragment's injected fields.
 */
package dranonor.travel.passenger.module.login;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(
  modules = {LoginModule.class},
  dependencies = {AppComponent.class}
)
@Loggable
public interface LoginComponent {
    void inject(LoginFragment fragment);
}
