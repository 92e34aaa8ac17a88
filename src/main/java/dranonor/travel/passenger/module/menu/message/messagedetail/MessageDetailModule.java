/*
 * Supplies the view the presenter receives; it holds whatever View2 was passed in, here the detail
 * fragment.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.Module;
import dagger.Provides;

@Module
public class MessageDetailModule {

    private MessageDetailContract.View2 view;

    public MessageDetailModule(MessageDetailContract.View2 view) {
        this.view = view;
    }

    /**
     * 让外部可以访问到当前View对象。
     *
     * @return 当前View对象。
     */
    @Provides
    MessageDetailContract.View2 provideView() {
        return view;
    }
}
