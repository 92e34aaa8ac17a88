/*
 * Creates a new PersonPresenter on every get. Its constructor arguments come from the two
 * providers, and the members injector then runs on the finished object. Nothing is cached, so each
 * caller gets its own instance and its own subscriptions.
 */
package dranonor.travel.passenger.module.user;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;

public final class PersonPresenter_Factory implements Factory<PersonPresenter> {
	private final MembersInjector<PersonPresenter> presenterMembersInjector;

	private final Provider<PersonContract.Presenter> presenterProvider;

	private final Provider<AccountRepository> repositoryProvider;

	public PersonPresenter_Factory(
		MembersInjector<PersonPresenter> presenterMembersInjector, Provider<PersonContract.Presenter> presenterProvider, Provider<AccountRepository> repositoryProvider) {
		// These asserts only run with assertions enabled; otherwise a null provider surfaces later
		// as a NullPointerException in get.
		assert presenterMembersInjector != null;
		this.presenterMembersInjector = presenterMembersInjector;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public PersonPresenter get() {
		// Providers are read at call time, the Presenter first and then the repository.
		// MembersInjectors.injectMembers returns the same instance after injection, so the view
		// fields are set before the caller sees it.
		return MembersInjectors.injectMembers(presenterMembersInjector, new PersonPresenter(presenterProvider.get(), repositoryProvider.get()));
	}

	public static Factory<PersonPresenter> create(
		MembersInjector<PersonPresenter> presenterMembersInjector, Provider<PersonContract.Presenter> presenterProvider, Provider<AccountRepository> repositoryProvider) {
		return new PersonPresenter_Factory(presenterMembersInjector, presenterProvider, repositoryProvider);
	}
}
