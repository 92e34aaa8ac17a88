/*
 * Fills in fields on a presenter that already exists by passing it, together with the AppUtils
 * provider, to ViewMembersInjector.injectView. The factory calls this right after it constructs
 * the presenter.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class SelectCityPresenterMembersInjector implements MembersInjector<SelectCityPresenter> {
	  private final Provider<AppUtils> utilsProvider;

	  public SelectCityPresenterMembersInjector(Provider<AppUtils> utilsProvider) {
	    assert utilsProvider != null;
	    this.utilsProvider = utilsProvider;
	  }
	  
	  public static MembersInjector<SelectCityPresenter> create(Provider<AppUtils> utilsProvider) {
	    return new SelectCityPresenterMembersInjector(utilsProvider);
	  }
	
	  @Override
	  public void injectMembers(SelectCityPresenter instance) {
	    injectPresenter(instance);
	  }
	  
	  public void injectPresenter(SelectCityPresenter instance) {
	    // Rejects null explicitly, so the failure happens here with a clear message rather than
	    // inside injectView.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    ViewMembersInjector.injectView(instance, utilsProvider);
	  }
}
