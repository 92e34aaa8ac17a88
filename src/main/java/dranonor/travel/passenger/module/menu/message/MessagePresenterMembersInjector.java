/*
 * Injects MessagePresenter's members after construction by passing the presenter and the AppUtils
 * provider to ViewMembersInjector.injectView. MessageComponentImpl creates it with UtilsProvider,
 * so the utilities come from AppComponent's getHelper.
 */
package dranonor.travel.passenger.module.menu.message;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

/**
 * MVP p层依赖注入
 */
public final class MessagePresenterMembersInjector implements MembersInjector<MessagePresenter> {

    private final Provider<AppUtils> utilsProvider;

    public MessagePresenterMembersInjector(Provider<AppUtils> utilsProvider) {
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<MessagePresenter> create(Provider<AppUtils> utilsProvider) {
        return new MessagePresenterMembersInjector(utilsProvider);
    }

    @Override
    public void injectMembers(MessagePresenter instance) {
        // A null presenter is rejected with NullPointerException before injectView is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ViewMembersInjector.injectView(instance, utilsProvider);
    }

}
