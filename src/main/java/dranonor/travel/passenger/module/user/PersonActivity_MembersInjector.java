/*
 * Fills a PersonActivity's injected fields from three providers. It sets dataRepository, then the
 * base-activity fields through BaseActivityMembersInjector, then presenter. Each injectMembers
 * call asks the providers afresh, so with DaggerPersonComponent's wiring every call yields a new
 * presenter.
 */
package dranonor.travel.passenger.module.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class PersonActivity_MembersInjector implements MembersInjector<PersonActivity> {
	private final Provider<LogUploadPresenter> apiProvider;

	private final Provider<AppUtils> utilsProvider;

	private final Provider<PersonPresenter> presenterProvider;

	public PersonActivity_MembersInjector(
		Provider<LogUploadPresenter> apiProvider, Provider<AppUtils> utilsProvider, Provider<PersonPresenter> presenterProvider) {
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PersonActivity> create(
		Provider<LogUploadPresenter> apiProvider, Provider<AppUtils> utilsProvider, Provider<PersonPresenter> presenterProvider) {
		return new PersonActivity_MembersInjector(apiProvider, utilsProvider, presenterProvider);
	}

	@Override
	public void injectMembers(PersonActivity instance) {
		// A null instance is rejected before any provider is touched, so no dependency is created
		// for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.dataRepository = apiProvider.get();
		// The provider itself, not a value, is handed on, so when the base fields are read is
		// decided by BaseActivityMembersInjector.
		BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
		instance.presenter = presenterProvider.get();
	}

	/**
	 * Sets only presenter and leaves the other fields untouched. There is no null check here, so a
	 * null instance fails with a plain NullPointerException on assignment.
	 */
	public static void injectPresenter(PersonActivity instance, Provider<PersonPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
}
