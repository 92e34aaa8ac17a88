/*
 * Supplies the MessageContract.View2 passed to its constructor, which lets the presenter receive
 * the fragment as its view.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageModule {

    private MessageContract.View2 view;

    public MessageModule(MessageContract.View2 view) {
        this.view = view;
    }

    @Provides
    MessageContract.View2 provideView() {
        return view;
    }
}
