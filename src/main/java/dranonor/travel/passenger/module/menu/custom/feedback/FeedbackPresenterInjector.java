/*
 * Completes a constructed FeedbackPresenter by passing it and the AppUtils provider to
 * ViewMembersInjector.injectView. A null presenter raises a NullPointerException before that call.
 * FeedbackPresenterFactory runs this right after the constructor.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.ViewMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class FeedbackPresenterInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<AppUtils> serviceProvider;

  public FeedbackPresenterInjector(Provider<AppUtils> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(Provider<AppUtils> serviceProvider) {
    return new FeedbackPresenterInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ViewMembersInjector.injectView(instance, serviceProvider);
  }
}
