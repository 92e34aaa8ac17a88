/*
 * Fills a FeedbackFragment's presenter field from a provider. injectMembers rejects a null
 * fragment, while the static injectPresenter assigns the field without that check. Each injection
 * calls get once, so with a non-caching provider every fragment receives its own presenter.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragmentMembersInjector  implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackFragmentMembersInjector(Provider<FeedbackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();

  }

  public static void injectPresenter(
      FeedbackFragment instance, Provider<FeedbackPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
