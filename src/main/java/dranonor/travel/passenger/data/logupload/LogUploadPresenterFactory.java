/*
 * Dagger factory that builds a LogUploadPresenter in two steps: the constructor gets a
 * PassengerApi from apiProvider, then membersInjector fills its injected fields. Each get call
 * creates a new presenter.
 */
package dranonor.travel.passenger.data.logupload;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.api.PassengerApi;

public final class LogUploadPresenterFactory implements Factory<LogUploadPresenter> {
    private final MembersInjector<LogUploadPresenter> membersInjector;

    private final Provider<PassengerApi> apiProvider;

    public LogUploadPresenterFactory(
            MembersInjector<LogUploadPresenter> membersInjector, Provider<PassengerApi> apiProvider) {
        // These checks run only when the JVM has assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public LogUploadPresenter get() {
        // The presenter's prefs field stays null until injectMembers runs, so the presenter must
        // not be used between the two steps.
        return MembersInjectors.injectMembers(
                membersInjector, new LogUploadPresenter(apiProvider.get()));
    }

    public static Factory<LogUploadPresenter> create(
            MembersInjector<LogUploadPresenter> membersInjector, Provider<PassengerApi> apiProvider) {
        return new LogUploadPresenterFactory(membersInjector, apiProvider);
    }
}
