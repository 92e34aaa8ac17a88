/*
 * Supplies the module's view on each get, turning a null from provideView into a
 * NullPointerException with the message below. create and the constructor just wrap the module.
 */
package dranonor.travel.passenger.module.order.costdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CostDetailModuleProvideViewFactory implements Factory<CostDetailContract.CostDetailView> {
  private final CostDetailModule module;

  @Override
  public CostDetailContract.CostDetailView get() {
    return provideView();
  }

  public CostDetailModuleProvideViewFactory(CostDetailModule module) {
    assert module != null;
    this.module = module;
  }

  public CostDetailContract.CostDetailView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CostDetailContract.CostDetailView> create(CostDetailModule module) {
    return new CostDetailModuleProvideViewFactory(module);
  }

  /**
   * This static path returns module.provideView directly, without the null check that get applies.
   */
  public static CostDetailContract.CostDetailView proxyProvideView(CostDetailModule instance) {
    return instance.provideView();
  }
}
