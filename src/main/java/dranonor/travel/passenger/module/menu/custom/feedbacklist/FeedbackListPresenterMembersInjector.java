/*
 * Completes a new FeedbackListPresenter after construction by passing it and the AppUtils provider
 * to ViewMembersInjector.injectView; FeedbackListPresenterFactory runs this right after calling
 * the constructor.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class FeedbackListPresenterMembersInjector
    implements MembersInjector<FeedbackListPresenter> {
  private final Provider<AppUtils> networkServiceProvider;

  public FeedbackListPresenterMembersInjector(Provider<AppUtils> networkServiceProvider) {
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  public static MembersInjector<FeedbackListPresenter> create(
      Provider<AppUtils> networkServiceProvider) {
    return new FeedbackListPresenterMembersInjector(networkServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackListPresenter instance) {
    // A null presenter is rejected before anything is handed to ViewMembersInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, networkServiceProvider);
  }
}
