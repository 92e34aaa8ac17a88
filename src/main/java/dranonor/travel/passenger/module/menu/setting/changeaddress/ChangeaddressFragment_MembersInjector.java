/*
 * Sets the presenter field of a ChangeaddressFragment from a provider fixed at construction.
 * injectMembers rejects a null fragment, while the static injectPresenter makes the same
 * assignment without that check.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeaddressFragment_MembersInjector implements MembersInjector<ChangeaddressFragment> {
  private final Provider<ChangeaddressPresenter> presenterProvider;

  public ChangeaddressFragment_MembersInjector(Provider<ChangeaddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeaddressFragment> create(Provider<ChangeaddressPresenter> presenterProvider) {
    return new ChangeaddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeaddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the change-address component, each call builds a new ChangeaddressPresenter, so
    // repeated injection replaces the earlier one.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ChangeaddressFragment instance, 
      Provider<ChangeaddressPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
