/*
 * Declares the injection component for the kinship edit screen, which depends on AppComponent and
 * KinshipEditModule and exposes a single activity-injection method.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit.di;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditActivity;

@Component(modules = KinshipEditModule.class,dependencies = AppComponent.class)
@Loggable
public interface KinshipEditComponent {

    void injectActivity(KinshipEditActivity activity);
}
