/*
 * Holds the three providers needed to fill CardCodeActivity after the activity exists. Each
 * injectMembers call reads every provider once and writes the results straight into the activity's
 * fields, which therefore cannot be private. injectPresenter sets only the presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.code;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

/**
 * Fills CardCodeActivity's fields: the base-class fields first, then the presenter.
 */
public final class CardCodeActivity_MembersInjector implements MembersInjector<CardCodeActivity> {
    private final Provider<LogUploadPresenter> dataRepositoryProvider;
    private final Provider<AppUtils> appUtilsProvider;
    private final Provider<CardCodePresenter> presenterProvider;

    public CardCodeActivity_MembersInjector(Provider<LogUploadPresenter> dataRepositoryProvider,
                                            Provider<AppUtils> appUtilsProvider,
                                            Provider<CardCodePresenter> presenterProvider) {
        // These asserts run only with assertions enabled; without them a null provider fails
        // later, at the first injection.
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
        assert appUtilsProvider != null;
        this.appUtilsProvider = appUtilsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardCodeActivity> create(Provider<LogUploadPresenter> dataRepositoryProvider,
                                                           Provider<AppUtils> appUtilsProvider,
                                                           Provider<CardCodePresenter> presenterProvider) {
        return new CardCodeActivity_MembersInjector(dataRepositoryProvider, appUtilsProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CardCodeActivity instance) {
        // Always checked, unlike the asserts.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // dataRepository is not declared in CardCodeActivity itself, so it comes from a
        // superclass; it is written before the shared base-activity helper runs.
        instance.dataRepository = dataRepositoryProvider.get();
        BaseActivityMembersInjector.injectBaseActivity(instance, appUtilsProvider);
        // The presenter is assigned last, after every inherited field is in place.
        instance.presenter = presenterProvider.get();
    }

    /**
     * There is no null check here, so a null instance throws NullPointerException on assignment.
     */
    public static void injectPresenter(CardCodeActivity instance, Provider<CardCodePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
