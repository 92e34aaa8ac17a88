/*
 * Fills CancelOrderReasonFragment's @Inject field: each injectMembers call takes a presenter from
 * the provider and writes it into the fragment's package-private presenter field, which is why
 * that field can't be private.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelOrderReasonFragment_MembersInjector implements MembersInjector<CancelOrderReasonFragment> {
  private final Provider<CancelOrderReasonPresenter> presenterProvider;

  public CancelOrderReasonFragment_MembersInjector(Provider<CancelOrderReasonPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelOrderReasonFragment> create(Provider<CancelOrderReasonPresenter> presenterProvider) {
    return new CancelOrderReasonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelOrderReasonFragment instance) {
    // A null fragment is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers for a given instance, without the null check.
   */
  public static void injectPresenter(CancelOrderReasonFragment instance, Provider<CancelOrderReasonPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
