/*
 * Declares the fragment-scoped injector that builds the cancel presenter from CancelModule's view
 * and objects exported by AppComponent, then injects that presenter into CancelFragment.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.Component;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.scope.FragmentScope;

@Component(
    modules = CancelModule.class,
    dependencies = {AppComponent.class}
)
@FragmentScope
public interface CancelComponent {

  void inject(CancelFragment fragment);
}
