/*
 * Fills the injected fields of CardDetailActivity. It sets dataRepository from the log upload
 * provider, sets the BaseActivity members through the utils provider, and sets the presenter.
 * create and the constructor only store the three providers; injectMembers delegates to
 * injectFields.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import dagger.MembersInjector;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class CardDetailActivity_MembersInjector
        implements MembersInjector<CardDetailActivity>
{
    private final javax.inject.Provider<LogUploadPresenter> logUploadPresenterProvider;
    private final javax.inject.Provider<CardDetailPresenter> presenterProvider;
    private final javax.inject.Provider<AppUtils> utilsProvider;

    @Override
    public void injectMembers(CardDetailActivity activity)
    {
        injectFields(activity);
    }

    /**
     * The argument order is log upload, utils, presenter. The asserts check for null only when
     * assertions are enabled.
     */
    public CardDetailActivity_MembersInjector(javax.inject.Provider<LogUploadPresenter> logUploadPresenterProvider, javax.inject.Provider<AppUtils> utilsProvider, javax.inject.Provider<CardDetailPresenter> presenterProvider)
    {
        assert logUploadPresenterProvider != null;
        this.logUploadPresenterProvider = logUploadPresenterProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardDetailActivity> create(javax.inject.Provider<LogUploadPresenter> logUploadPresenterProvider, javax.inject.Provider<AppUtils> utilsProvider, javax.inject.Provider<CardDetailPresenter> presenterProvider)
    {
        return new CardDetailActivity_MembersInjector(logUploadPresenterProvider, utilsProvider, presenterProvider);
    }

    /**
     * Sets only the presenter and leaves the other fields untouched.
     */
    public static void injectPresenter(CardDetailActivity activity, javax.inject.Provider<CardDetailPresenter> presenterProvider)
    {
        activity.presenter = presenterProvider.get();
    }

    public void injectFields(CardDetailActivity activity)
    {
        // A null activity is rejected before any provider is asked for a value.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order: dataRepository, then the base-class members, then the
        // presenter. Each one takes whatever its provider's get returns at this moment.
        activity.dataRepository = this.logUploadPresenterProvider.get();
        BaseActivityMembersInjector.injectBaseActivity(activity, this.utilsProvider);
        activity.presenter = this.presenterProvider.get();
    }
}
