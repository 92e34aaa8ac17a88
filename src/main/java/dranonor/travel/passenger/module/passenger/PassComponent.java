/*
 * Dagger component built from PassModule and AppComponent that exposes one operation: injecting a
 * PassActivity.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

/**
 * 依赖注入component
 */

@Component(modules = PassModule.class, dependencies = AppComponent.class)
@Loggable
public interface PassComponent {
    void inject(PassActivity activity);
}
