/*
 * Sets a CostDetailFragment's presenter field from the presenter provider, drawing one presenter
 * per injection call. create wraps the provider, injectMembers forwards to injectFields, and
 * injectPresenter does the same assignment as a static helper.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CostDetailFragmentMembersInjector implements MembersInjector<CostDetailFragment> {
  private final Provider<CostDetailPresenter> presenterProvider;

  public CostDetailFragmentMembersInjector(Provider<CostDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CostDetailFragment> create(
      Provider<CostDetailPresenter> presenterProvider) {
    return new CostDetailFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CostDetailFragment instance) {
    injectFields(instance);
  }

  public void injectFields(CostDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectFields, this static helper has no null check, so a null instance fails on the
   * field assignment.
   */
  public static void injectPresenter(
      CostDetailFragment instance, Provider<CostDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
