/*
 * Sets MessageFragment's injected presenter field from a MessagePresenter provider, writing the
 * package-private field directly, which works only from the same package.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MVP p层依赖注入
 */
public final class MessageFragmentMembersInjector implements MembersInjector<MessageFragment> {

    private final Provider<MessagePresenter> presenterProvider;

    public MessageFragmentMembersInjector(Provider<MessagePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageFragment> create(Provider<MessagePresenter> presenterProvider) {
        return new MessageFragmentMembersInjector(presenterProvider);
    }

    /**
     * Each call asks the provider again, so with MessagePresenterFactory behind it every injected
     * fragment gets its own presenter; a null fragment is rejected with NullPointerException.
     */
    @Override
    public void injectMembers(MessageFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this static variant does no null check on the fragment.
     */
    public static void injectPresenter(MessageFragment instance, Provider<MessagePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
