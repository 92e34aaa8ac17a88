/*
 * Fills NeedHelpFragment's presenter field from a provider. injectMembers rejects a null fragment
 * with NullPointerException. Each call pulls a new value from the provider, which in this graph
 * means a newly constructed presenter.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeedHelpFragmentMembersInjector implements MembersInjector<NeedHelpFragment> {
  private final Provider<NeedHelpPresenter> presenterProvider;

  public NeedHelpFragmentMembersInjector(Provider<NeedHelpPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NeedHelpFragment> create(Provider<NeedHelpPresenter> presenterProvider) {  
      return new NeedHelpFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NeedHelpFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Performs the same assignment with a provider supplied per call, but without the null check. A
   * null instance fails when its field is assigned.
   */
  public static void injectPresenter(NeedHelpFragment instance, Provider<NeedHelpPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
