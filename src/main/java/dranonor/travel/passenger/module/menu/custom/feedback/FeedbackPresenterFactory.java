/*
 * Builds a FeedbackPresenter on every get. It pulls a view and a repository from their providers,
 * calls the constructor, and then runs the members injector over the new instance so the
 * AppUtils-based fields are set after construction. Nothing is cached, so two get calls produce
 * two presenters.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.feedback.FeedbackRepository;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> presenterInjector;
  private final Provider<FeedbackContract.View2> viewProvider;
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackPresenterFactory(
      MembersInjector<FeedbackPresenter> presenterInjector,
      Provider<FeedbackContract.View2> viewProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackPresenter get() {
    return createPresenter();
  }

  /**
   * Construction must come first because the injector works on a finished object;
   * MembersInjectors.injectMembers returns that same instance.
   */
  public FeedbackPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        presenterInjector,
        new FeedbackPresenter(viewProvider.get(), repositoryProvider.get()));
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> presenterInjector,
      Provider<FeedbackContract.View2> viewProvider,
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackPresenterFactory(presenterInjector, viewProvider, repositoryProvider);
  }
}
