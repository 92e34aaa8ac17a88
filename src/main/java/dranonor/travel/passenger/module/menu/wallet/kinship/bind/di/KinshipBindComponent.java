/*
 * Declares the dagger component for the kinship bind screen, built from KinshipBindModule on top
 * of AppComponent, whose one job is filling the injected fields of a KinshipBindActivity.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind.di;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindActivity;

@Loggable
@Component(modules = KinshipBindModule.class, dependencies = AppComponent.class)
public interface KinshipBindComponent {

    void injectMembers(KinshipBindActivity activity);
}
