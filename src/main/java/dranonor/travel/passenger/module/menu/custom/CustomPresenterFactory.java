package dranonor.travel.passenger.module.menu.custom;

import a.a.e;
import a.a.j;
import a.g;

import dranonor.travel.passenger.data.feedback.FeedbackRepository;

/**
 * Creates a new CustomPresenter on every get(). membersInjector is passed along with each new
 * instance.
 */
public final class CustomPresenterFactory implements e<CustomPresenter> {
  private final g<CustomPresenter> membersInjector;

  private final javax.b.c<CustomContract.View2> viewProvider;

  private final javax.b.c<FeedbackRepository> customRepoProvider;

  public CustomPresenterFactory(
      g<CustomPresenter> membersInjector,
      javax.b.c<CustomContract.View2> viewProvider,
      javax.b.c<FeedbackRepository> customRepoProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider surfaces later
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert customRepoProvider != null;
    this.customRepoProvider = customRepoProvider;
  }

  @Override
  public CustomPresenter get() {
    // The view is read before the repository, matching the constructor order.
    return j.a(
        membersInjector, new CustomPresenter(viewProvider.get(), customRepoProvider.get()));
  }

  public static e<CustomPresenter> create(
      g<CustomPresenter> membersInjector,
      javax.b.c<CustomContract.View2> viewProvider,
      javax.b.c<FeedbackRepository> customRepoProvider) {
    return new CustomPresenterFactory(membersInjector, viewProvider, customRepoProvider);
  }
}
