/*
 * Fills a UserInfoActivity's injected fields in a fixed order: dataRepository, then the
 * base-activity fields, then passengerRepository. Every provider is queried again on each
 * injectMembers call.
 */
package dranonor.travel.passenger.module.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.BaseActivityMembersInjector;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
	private final Provider<LogUploadPresenter> apiProvider;

	private final Provider<AppUtils> utilsProvider;

	private final Provider<AccountRepository> repositoryProvider;

	public UserInfoActivity_MembersInjector(
		Provider<LogUploadPresenter> apiProvider, Provider<AppUtils> utilsProvider, Provider<AccountRepository> repositoryProvider) {
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	public static MembersInjector<UserInfoActivity> create(
		Provider<LogUploadPresenter> apiProvider, Provider<AppUtils> utilsProvider, Provider<AccountRepository> repositoryProvider) {
		return new UserInfoActivity_MembersInjector(apiProvider, utilsProvider, repositoryProvider);
	}

	@Override
	public void injectMembers(UserInfoActivity instance) {
		// A null instance throws before any provider is queried.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.dataRepository = apiProvider.get();
		// Base injection sits between the two direct assignments, so only dataRepository is
		// already set when it runs.
		BaseActivityMembersInjector.injectBaseActivity(instance, utilsProvider);
		instance.passengerRepository = repositoryProvider.get();
	}

	/**
	 * Sets passengerRepository alone, with no null check on the instance and no base or
	 * dataRepository injection.
	 */
	public static void injectRepository(
		UserInfoActivity instance, Provider<AccountRepository> repositoryProvider) {
		instance.passengerRepository = repositoryProvider.get();
	}
}
