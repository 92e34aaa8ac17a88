/*
 * Sets the fragment's presenter field from a provider. injectMembers is what the component's
 * inject uses, and the static injectPresenter does the same assignment without the null check.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailFragment_MembersInjector implements MembersInjector<MessageDetailFragment> {
    private final Provider<MessageDetailPresenter> presenterProvider;

    public MessageDetailFragment_MembersInjector(Provider<MessageDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageDetailFragment> create(Provider<MessageDetailPresenter> presenterProvider) {
        return new MessageDetailFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessageDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, which with the presenter factory means a new
        // presenter per injection.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(MessageDetailFragment instance, Provider<MessageDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
