/*
 * Supplies the fragment passed to its constructor as the View2 dependency for injection within
 * ConfirmTicketComponent.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.Module;
import dagger.Provides;

@Module
public class ConfirmTicketModule {
    private ConfirmTicketContract.View2 view;

    public ConfirmTicketModule(ConfirmTicketContract.View2 view) {
        this.view = view;
    }

    @Provides
    ConfirmTicketContract.View2 provideView() {
        return view;
    }
}
