/*
 * Declares the Dagger component for the kinship list screen, built from KinshipListModule plus an
 * AppComponent dependency, whose one job is field injection into KinshipListActivity.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.list.di;

import dagger.Component;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.module.menu.wallet.kinship.list.KinshipListActivity;
import dranonor.travel.annotation.Loggable;

@Component(modules = KinshipListModule.class, dependencies = AppComponent.class)
@Loggable
public interface KinshipListComponent {
    void inject(KinshipListActivity activity);
}
