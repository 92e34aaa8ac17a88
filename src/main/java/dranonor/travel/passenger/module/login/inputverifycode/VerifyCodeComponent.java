/*
 * Declares the injector that fills a VerifyCodeFragment, built from VerifyCodeModule plus objects
 * exposed by AppComponent.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = VerifyCodeModule.class, dependencies = AppComponent.class)
@Loggable
public interface VerifyCodeComponent {

    void inject(VerifyCodeFragment fragment);
}
