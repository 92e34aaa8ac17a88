/*
 * Declares the need-help graph, which takes repositories and helpers from AppComponent and the
 * view from NeedHelpModule. Its only method injects a NeedHelpFragment.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(dependencies = AppComponent.class, modules = NeedHelpModule.class)
public interface NeedHelpComponent  {
    void inject(NeedHelpFragment fragment);
}
