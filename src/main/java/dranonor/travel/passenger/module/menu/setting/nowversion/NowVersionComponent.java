/*
 * Declares the Dagger component that injects NowVersionActivity, with NowVersionModule and the
 * app-wide AppComponent as a dependency under the ContextLifeCycle scope; NowVersionComponentImpl
 * implements it.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import dagger.Component;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.scope.ContextLifeCycle;

@ContextLifeCycle
@Component(modules = NowVersionModule.class, dependencies = AppComponent.class)
public interface NowVersionComponent {

    void inject(NowVersionActivity nowVersionActivity);
}
