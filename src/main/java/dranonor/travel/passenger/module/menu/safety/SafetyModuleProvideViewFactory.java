/*
 * Returns the View2 stored in a SafetyModule and turns a null result into an exception.
 */
package dranonor.travel.passenger.module.menu.safety;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SafetyModuleProvideViewFactory implements Factory<SafetyContract.View2> {
  private final SafetyModule module;

  public SafetyModuleProvideViewFactory(SafetyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SafetyContract.View2 get() {
    // Each get calls provideView again and so returns the same view the module was built with.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafetyContract.View2> create(SafetyModule module) {
    return new SafetyModuleProvideViewFactory(module);
  }
}
