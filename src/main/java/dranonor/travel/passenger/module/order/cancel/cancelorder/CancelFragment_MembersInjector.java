/*
 * Fills CancelFragment's presenter field from a provider. DaggerCancelComponent creates this
 * injector with the presenter provider and calls injectMembers from inject. The static
 * injectPresenter does the same assignment but skips the null check.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CancelFragment_MembersInjector implements MembersInjector<CancelFragment> {

  private final Provider<CancelPresenterImpl> presenterProvider;

  public CancelFragment_MembersInjector(
      Provider<CancelPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelFragment> create(
      Provider<CancelPresenterImpl> presenterProvider) {
    return new CancelFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider for a presenter, and the presenter factory constructs a new
    // instance on every get.
    instance.presenterImpl = presenterProvider.get();
  }

  public static void injectPresenter(CancelFragment instance,
      Provider<CancelPresenterImpl> presenterProvider) {
    instance.presenterImpl = presenterProvider.get();
  }
}
