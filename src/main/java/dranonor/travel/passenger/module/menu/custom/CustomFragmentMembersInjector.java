package dranonor.travel.passenger.module.menu.custom;

import a.g;

/**
 * Sets CustomFragment.presenter from presenterProvider. In DaggerCustomComponent that provider
 * builds a new presenter on each get().
 */
public final class CustomFragmentMembersInjector implements g<CustomFragment> {
  private final javax.b.c<CustomPresenter> presenterProvider;

  public CustomFragmentMembersInjector(javax.b.c<CustomPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static g<CustomFragment> create(
      javax.b.c<CustomPresenter> presenterProvider) {
    return new CustomFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectPresenter(
      CustomFragment instance, javax.b.c<CustomPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
