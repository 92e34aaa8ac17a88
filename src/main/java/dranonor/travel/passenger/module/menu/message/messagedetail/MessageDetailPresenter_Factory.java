/*
 * Creates a new MessageDetailPresenter on each get call. It pulls the view and the repository from
 * their providers, passes them to the constructor, then runs the members injector on the new
 * object before returning it.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class MessageDetailPresenter_Factory implements Factory<MessageDetailPresenter> {
    private final MembersInjector<MessageDetailPresenter> membersInjector;

    private final Provider<MessageDetailContract.View2> viewProvider;

    private final Provider<WalletRepository> repositoryProvider;

    public MessageDetailPresenter_Factory(MembersInjector<MessageDetailPresenter> membersInjector,
                                          Provider<MessageDetailContract.View2> viewProvider, Provider<WalletRepository> repositoryProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider
        // surfaces later, at get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MessageDetailPresenter get() {
        // The constructor runs before member injection, so members set by the injector are not yet
        // available inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new MessageDetailPresenter(viewProvider.get(), repositoryProvider.get()));
    }

    public static Factory<MessageDetailPresenter> create(MembersInjector<MessageDetailPresenter> membersInjector,
                                                         Provider<MessageDetailContract.View2> viewProvider, Provider<WalletRepository> repositoryProvider) {
        return new MessageDetailPresenter_Factory(membersInjector, viewProvider, repositoryProvider);
    }
}
