/*
 * Dagger component for the safety center, built from SafetyModule plus the app-level AppComponent,
 * whose only job is injecting a SafetyActivity.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.Component;

import dranonor.travel.annotation.Cacheable;
import dranonor.travel.passenger.common.AppComponent;

/**
 * 安全中心
 */
@Component(modules = {
        SafetyModule.class
}, dependencies = AppComponent.class)
@Cacheable
public interface SafetyComponent {

    void inject(SafetyActivity safetyActivity);

}
