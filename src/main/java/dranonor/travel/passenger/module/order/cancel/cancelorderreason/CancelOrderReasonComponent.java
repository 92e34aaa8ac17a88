/*
 * Dagger component that builds the presenter from CancelOrderReasonModule's view and
 * AppComponent's dependencies, then injects it into the fragment.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component(modules = CancelOrderReasonModule.class, dependencies = AppComponent.class)
public interface CancelOrderReasonComponent {
    void inject(CancelOrderReasonFragment fragment);
}
