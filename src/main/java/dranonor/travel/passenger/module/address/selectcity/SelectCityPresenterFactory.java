/*
 * Dagger-style factory for SelectCityPresenter. Each get call takes one value from each of the
 * three providers, in constructor order. It builds a new presenter and then runs the members
 * injector on it before returning it. Nothing is cached, so every call yields a separate
 * presenter.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class SelectCityPresenterFactory implements Factory<SelectCityPresenter> {
	  private final MembersInjector<SelectCityPresenter> membersInjector;

	  private final Provider<TravelRepositoryImpl> cityRepositoryProvider;

	  private final Provider<SelectCityContract.SelectCityView> viewProvider;

	  private final Provider<InfoRepositoryImpl> businessRepositoryProvider;
	  
	  public SelectCityPresenterFactory(
	      MembersInjector<SelectCityPresenter> membersInjector,
	      Provider<TravelRepositoryImpl> cityRepositoryProvider,
	      Provider<SelectCityContract.SelectCityView> viewProvider,
	      Provider<InfoRepositoryImpl> businessRepositoryProvider) {
	    // These checks run only when assertions are enabled. Otherwise a null provider is stored
	    // and fails only later, on get.
	    assert membersInjector != null;
	    this.membersInjector = membersInjector;
	    assert cityRepositoryProvider != null;
	    this.cityRepositoryProvider = cityRepositoryProvider;
	    assert viewProvider != null;
	    this.viewProvider = viewProvider;
	    assert businessRepositoryProvider != null;
	    this.businessRepositoryProvider = businessRepositoryProvider;
	  }
	  
	  @Override
	  public SelectCityPresenter get() {
		return createPresenter();
	  }
	  
	  public SelectCityPresenter createPresenter() {
	    // Members are injected after construction, so injected fields are set on a fully built
	    // presenter. The same instance is returned.
	    return MembersInjectors.injectMembers(
	        membersInjector, new SelectCityPresenter(
	        		cityRepositoryProvider.get(), viewProvider.get(), businessRepositoryProvider.get()));
	  }

	    /**
	     * Static entry point with the same arguments and order as the constructor.
	     */
	    public static Factory<SelectCityPresenter> create(
	        MembersInjector<SelectCityPresenter> membersInjector,
	        Provider<TravelRepositoryImpl> cityRepositoryProvider,
	        Provider<SelectCityContract.SelectCityView> viewProvider,
	        Provider<InfoRepositoryImpl> businessRepositoryProvider) {
	      return new SelectCityPresenterFactory(membersInjector, cityRepositoryProvider, viewProvider, businessRepositoryProvider);
	    }
}
