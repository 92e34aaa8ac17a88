/*
 * Factory form of MessageModule.provideView: get returns the module's view, and proxyProvideView
 * calls the module directly with no null check.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageModuleProvideViewFactory implements Factory<MessageContract.View2> {

    private final MessageModule module;

    public MessageModuleProvideViewFactory(MessageModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MessageContract.View2 get() {
        return provideView();
    }

    /**
     * Throws NullPointerException when the module was built with a null view, so the failure
     * happens while the presenter is being constructed.
     */
    public MessageContract.View2 provideView() {
        return Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageContract.View2> create(MessageModule module) {
        return new MessageModuleProvideViewFactory(module);
    }

    public static MessageContract.View2 proxyProvideView(MessageModule instance) {
        return instance.provideView();
    }

}
