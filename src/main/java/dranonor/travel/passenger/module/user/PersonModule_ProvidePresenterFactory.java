/*
 * Dagger factory that turns PersonModule.providePresenter into a Factory. It asks the module on
 * every get, and since the module returns one stored object, every get yields that same object.
 */
package dranonor.travel.passenger.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonModule_ProvidePresenterFactory implements Factory<PersonContract.Presenter> {
	private final PersonModule module;

	public PersonModule_ProvidePresenterFactory(PersonModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public PersonContract.Presenter get() {
		// A null from the module throws NullPointerException with this message instead of flowing
		// into PersonPresenter's constructor.
		return Preconditions.checkNotNull(module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PersonContract.Presenter> create(PersonModule module) {
		return new PersonModule_ProvidePresenterFactory(module);
	}

	/**
	 * Proxies {@link PersonModule#providePresenter()}.
	 */
	public static PersonContract.Presenter proxyProvidePresenter(PersonModule instance) {
		// Unlike get, this path returns the module's value without the null check.
		return instance.providePresenter();
	}
}
