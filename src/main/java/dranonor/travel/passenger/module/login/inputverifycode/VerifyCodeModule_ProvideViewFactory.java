/*
 * Adapts VerifyCodeModule.provideView into a Factory; get returns the module's view and throws
 * NullPointerException if it is null.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyCodeModule_ProvideViewFactory implements Factory<VerifyCodeContract.View2> {
  private final VerifyCodeModule module;

  @Override
  public VerifyCodeContract.View2 get() {
    return provideView();
  }

  public VerifyCodeModule_ProvideViewFactory(VerifyCodeModule module) {
    // The assert only runs with assertions enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  public VerifyCodeContract.View2 provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyCodeContract.View2> create(VerifyCodeModule module) {
    return new VerifyCodeModule_ProvideViewFactory(module);
  }

  public static VerifyCodeContract.View2 proxyProvideView(VerifyCodeModule instance) {
    // Unlike provideView, this static path calls the module directly with no null check.
    return instance.provideView();
  }
}
