/*
 * Performs field injection on a VerifyCodePresenter after construction, supplying the AppUtils
 * provider to ViewMembersInjector and to the public utils field.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class VerifyCodePresenter_MembersInjector implements MembersInjector {
  private final Provider<AppUtils> utilsProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw interface forces this cast; a non-presenter argument throws ClassCastException.
    injectFields((VerifyCodePresenter) instance);
  }

  public VerifyCodePresenter_MembersInjector(Provider<AppUtils> utilsProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<VerifyCodePresenter> create(Provider<AppUtils> utilsProvider) {
    return new VerifyCodePresenter_MembersInjector(utilsProvider);
  }

  public void injectFields(VerifyCodePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, utilsProvider);
    // utils is assigned after injectView; the component's utils provider throws
    // NullPointerException if AppComponent returns null.
    instance.utils = utilsProvider.get();
  }
}
