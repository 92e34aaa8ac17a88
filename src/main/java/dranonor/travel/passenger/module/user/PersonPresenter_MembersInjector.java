/*
 * Injects a PersonPresenter's view-related fields by delegating to ViewMembersInjector with the
 * AppUtils provider. PersonPresenter_Factory runs it right after construction.
 */
package dranonor.travel.passenger.module.user;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class PersonPresenter_MembersInjector implements MembersInjector<PersonPresenter> {
	private final Provider<AppUtils> utilsProvider;

	public PersonPresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
		assert utilsProvider != null;
		this.utilsProvider = utilsProvider;
	}

	public static MembersInjector<PersonPresenter> create(Provider<AppUtils> utilsProvider) {
		return new PersonPresenter_MembersInjector(utilsProvider);
	}

	@Override
	public void injectMembers(PersonPresenter instance) {
		// Rejects null before delegating, so ViewMembersInjector never receives a null instance
		// from here.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The provider, not a value, is passed on, so when and how often AppUtils is fetched is
		// left to ViewMembersInjector.
		ViewMembersInjector.injectView(instance, utilsProvider);
	}
}
