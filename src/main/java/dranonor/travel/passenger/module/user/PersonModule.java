/*
 * Hands the Presenter given at construction to the graph. It returns the same object on every call
 * and has no null check of its own.
 */
package dranonor.travel.passenger.module.user;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonModule {

	private PersonContract.Presenter presenter;

	public PersonModule(PersonContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Provides
	PersonContract.Presenter providePresenter() {
		return presenter;
	}
}
