/*
 * Adapts FeedbackListModule.provideView into a Factory, so the component can pass the view to
 * FeedbackListPresenterFactory.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<FeedbackListContract.View> {
  private final FeedbackListModule module;

  public ProvideViewFactory(FeedbackListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedbackListContract.View get() {
    // A module built with a null view fails here with NullPointerException, when the presenter is
    // created.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackListContract.View> create(FeedbackListModule module) {
    return new ProvideViewFactory(module);
  }

  /** Proxies {@link FeedbackListModule#provideView()}. */
  public static FeedbackListContract.View proxyProvideView(FeedbackListModule instance) {
    // Unlike get, this calls the module directly and returns its view without a null check.
    return instance.provideView();
  }
}
