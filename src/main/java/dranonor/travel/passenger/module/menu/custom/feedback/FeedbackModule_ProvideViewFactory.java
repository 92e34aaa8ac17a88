/*
 * Adapts FeedbackModule.provideView into a provider. get calls the module each time and throws a
 * NullPointerException with a message if the result is null, while provideViewStatic returns the
 * raw result without that check.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideViewFactory implements Factory<FeedbackContract.View2> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideViewFactory(FeedbackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedbackContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackContract.View2> create(FeedbackModule module) {
    return new FeedbackModule_ProvideViewFactory(module);
  }

  /** Proxies {@link FeedbackModule#provideView()}. */
  public static FeedbackContract.View2 provideViewStatic(FeedbackModule instance) {
    return instance.provideView();
  }
}
