/*
 * Sets the fragment's package-visible presenter field from a provider, which is how
 * FeedbackListComponentImpl.inject fills the fragment.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackListFragmentMembersInjector implements MembersInjector<FeedbackListFragment> {
  private final Provider<FeedbackListPresenter> presenterProvider;

  public FeedbackListFragmentMembersInjector(Provider<FeedbackListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackListFragment> create(Provider<FeedbackListPresenter> presenterProvider) {
    return new FeedbackListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListFragment instance) {
    // Unlike injectPresenter below, this path rejects a null fragment with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so with the factory used here every injection gets a new
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FeedbackListFragment instance, Provider<FeedbackListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

}
