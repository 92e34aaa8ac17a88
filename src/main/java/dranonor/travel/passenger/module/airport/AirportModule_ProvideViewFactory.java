/*
 * Factory that asks an AirportModule for its View2 on every get() call.
 */
package dranonor.travel.passenger.module.airport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AirportModule_ProvideViewFactory
    implements Factory<AirportContract.View2> {
  private final AirportModule module;

  public AirportModule_ProvideViewFactory(AirportModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AirportContract.View2 get() {
    // checkNotNull throws a NullPointerException with this message if the module was built with a
    // null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AirportContract.View2> create(AirportModule module) {
    return new AirportModule_ProvideViewFactory(module);
  }

  /**
   * Calls the module directly, without the null check that get() applies.
   */
  public static AirportContract.View2 proxyProvideView(AirportModule instance) {
    return instance.provideView();
  }
}
