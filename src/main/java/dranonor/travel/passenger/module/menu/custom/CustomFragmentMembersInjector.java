/*
 * Sets CustomFragment.presenter from a CustomPresenter provider, calling the provider once per
 * injection. injectMembers rejects a null fragment with NullPointerException. The static
 * injectPresenter does the same assignment without that check.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.MembersInjector;

public final class CustomFragmentMembersInjector implements MembersInjector<CustomFragment> {
  private final javax.inject.Provider<CustomPresenter> presenterProvider;

  public CustomFragmentMembersInjector(javax.inject.Provider<CustomPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomFragment> create(
      javax.inject.Provider<CustomPresenter> presenterProvider) {
    return new CustomFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CustomFragment instance, javax.inject.Provider<CustomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
