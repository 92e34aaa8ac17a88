/*
 * Adapts MessageDetailModule.provideView to a Factory so the component can feed the view to the
 * presenter factory.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailModule_ProvideViewFactory implements Factory<MessageDetailContract.View2> {
    private final MessageDetailModule module;

    public MessageDetailModule_ProvideViewFactory(MessageDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MessageDetailContract.View2 get() {
        // If the module holds a null view, get throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessageDetailContract.View2> create(MessageDetailModule module) {
        return new MessageDetailModule_ProvideViewFactory(module);
    }

    /**
     * This calls the module directly, without the null check that get applies.
     */
    public static MessageDetailContract.View2 proxyProvideView(MessageDetailModule instance) {
        return instance.provideView();
    }
}
