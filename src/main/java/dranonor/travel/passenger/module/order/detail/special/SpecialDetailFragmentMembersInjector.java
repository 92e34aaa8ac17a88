/*
 * Sets the fragment's presenter and user fields from their providers. The static inject methods
 * each set one field and skip the null check.
 */
package dranonor.travel.passenger.module.order.detail.special;

import dagger.MembersInjector;
import javax.inject.Provider;
import dranonor.travel.utils.AppUtils;

public final class SpecialDetailFragmentMembersInjector implements MembersInjector<SpecialDetailFragment> {
  private final Provider<SpecialDetailPresenter> presenterProvider;

  private final Provider<AppUtils> userProvider;

  public SpecialDetailFragmentMembersInjector(Provider<SpecialDetailPresenter> presenterProvider, Provider<AppUtils> userProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider fails when
    // injectMembers first calls it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SpecialDetailFragment> create(Provider<SpecialDetailPresenter> presenterProvider, Provider<AppUtils> userProvider) {  
      return new SpecialDetailFragmentMembersInjector(presenterProvider, userProvider);
  }

  @Override
  public void injectMembers(SpecialDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is assigned before user, and each injectMembers call asks both providers again.
    instance.presenter = presenterProvider.get();
    instance.user = userProvider.get();
  }

  /**
   * Replaces only presenter and does not check instance for null.
   */
  public static void injectPresenter(SpecialDetailFragment instance, Provider<SpecialDetailPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }

  public static void injectUser(SpecialDetailFragment instance, Provider<AppUtils> userProvider) {  
    instance.user = userProvider.get();
  }
}
