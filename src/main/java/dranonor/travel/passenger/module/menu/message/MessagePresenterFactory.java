/*
 * Builds a new MessagePresenter on each get by calling its constructor with the view and
 * repository from their providers, then running the members injector on the new instance.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class MessagePresenterFactory implements Factory<MessagePresenter> {

    private final MembersInjector<MessagePresenter> membersInjector;
    private final Provider<MessageContract.View2> viewProvider;
    private final Provider<WalletRepository> repositoryProvider;

    public MessagePresenterFactory(MembersInjector<MessagePresenter> membersInjector, Provider<MessageContract.View2> viewProvider, Provider<WalletRepository> repositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MessagePresenter get() {
        return newPresenter();
    }

    public MessagePresenter newPresenter() {
        // Constructor injection comes first and member injection second, so anything
        // MessagePresenterMembersInjector sets is not yet available inside the constructor.
        return MembersInjectors.injectMembers(membersInjector, new MessagePresenter(viewProvider.get(), repositoryProvider.get()));
    }

    /**
     * MessageComponentImpl calls create, and no scoping is added here, so the component gets a new
     * presenter on every inject.
     */
    public static Factory<MessagePresenter> create(MembersInjector<MessagePresenter> membersInjector, Provider<MessageContract.View2> viewProvider, Provider<WalletRepository> repositoryProvider) {
        return new MessagePresenterFactory(membersInjector, viewProvider, repositoryProvider);
    }
}
