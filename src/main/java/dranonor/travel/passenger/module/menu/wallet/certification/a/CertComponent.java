/*
 * Dagger component for the certification screen: it takes shared objects from AppComponent and the
 * view from CertModule, and fills a CertActivity's fields.
 */
package dranonor.travel.passenger.module.menu.wallet.certification.a;

import dagger.Component;

import dranonor.travel.annotation.ActivityScope;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.certification.CertActivity;

@Component(modules = CertModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface CertComponent {

    void inject(CertActivity activity);
}
