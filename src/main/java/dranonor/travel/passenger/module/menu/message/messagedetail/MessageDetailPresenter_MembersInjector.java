/*
 * Injects the presenter's members by handing it and the AppUtils provider to
 * ViewMembersInjector.injectView, which decides what gets set.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class MessageDetailPresenter_MembersInjector implements MembersInjector<MessageDetailPresenter> {

    private final Provider<AppUtils> sessionProvider;

    public MessageDetailPresenter_MembersInjector(Provider<AppUtils> sessionProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<MessageDetailPresenter> create(Provider<AppUtils> sessionProvider) {
        return new MessageDetailPresenter_MembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(MessageDetailPresenter instance) {
        // A null presenter is rejected before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, sessionProvider);
    }
}
