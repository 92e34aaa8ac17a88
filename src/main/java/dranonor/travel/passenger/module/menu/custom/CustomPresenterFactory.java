/*
 * Builds CustomPresenter instances for dependency injection. Each get takes the view and the
 * feedback repository from their providers, constructs the presenter, and runs the members
 * injector on it before returning it. The asserts reject null providers only when Java assertions
 * are enabled.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import dranonor.travel.passenger.data.feedback.FeedbackRepository;

public final class CustomPresenterFactory implements Factory<CustomPresenter> {
  private final MembersInjector<CustomPresenter> membersInjector;

  private final javax.inject.Provider<CustomContract.View2> viewProvider;

  private final javax.inject.Provider<FeedbackRepository> customRepoProvider;

  public CustomPresenterFactory(
      MembersInjector<CustomPresenter> membersInjector,
      javax.inject.Provider<CustomContract.View2> viewProvider,
      javax.inject.Provider<FeedbackRepository> customRepoProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert customRepoProvider != null;
    this.customRepoProvider = customRepoProvider;
  }

  /**
   * Unscoped: every call builds a new presenter.
   */
  @Override
  public CustomPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new CustomPresenter(viewProvider.get(), customRepoProvider.get()));
  }

  public static Factory<CustomPresenter> create(
      MembersInjector<CustomPresenter> membersInjector,
      javax.inject.Provider<CustomContract.View2> viewProvider,
      javax.inject.Provider<FeedbackRepository> customRepoProvider) {
    return new CustomPresenterFactory(membersInjector, viewProvider, customRepoProvider);
  }
}
