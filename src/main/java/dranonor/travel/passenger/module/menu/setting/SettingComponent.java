/*
 * Declares the settings injector: SettingModule supplies the view and AppComponent supplies shared
 * services for inject on a SettingFragment.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(modules = SettingModule.class, dependencies = AppComponent.class)
@Loggable
public interface SettingComponent {

    void inject(SettingFragment fragment);
}
