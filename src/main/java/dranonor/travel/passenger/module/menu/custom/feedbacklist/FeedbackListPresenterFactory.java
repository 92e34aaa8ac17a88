/*
 * Builds a FeedbackListPresenter on each get: it pulls the view and repository from their
 * providers, calls the presenter's constructor, then runs the members injector on the new instance
 * before returning it. No instance is kept, so callers never share a presenter.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.feedback.FeedbackRepository;

public final class FeedbackListPresenterFactory implements Factory<FeedbackListPresenter> {
  private final MembersInjector<FeedbackListPresenter> membersInjector;

  private final Provider<FeedbackListContract.View> viewProvider;

  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackListPresenterFactory(
      MembersInjector<FeedbackListPresenter> membersInjector,
      Provider<FeedbackListContract.View> viewProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackListPresenter get() {
    // MembersInjectors.injectMembers returns the same instance after injecting, so construction
    // and member injection happen in one expression.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FeedbackListPresenter(
            viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<FeedbackListPresenter> create(
      MembersInjector<FeedbackListPresenter> membersInjector,
      Provider<FeedbackListContract.View> viewProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackListPresenterFactory(membersInjector, viewProvider, repositoryProvider);
  }
}
