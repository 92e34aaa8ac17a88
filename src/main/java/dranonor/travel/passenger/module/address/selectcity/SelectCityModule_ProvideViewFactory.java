/*
 * Supplies the module's view to the graph and turns a null from provideView into a
 * NullPointerException with a message. proxyProvideView calls the module directly, without that
 * check.
 */
package dranonor.travel.passenger.module.address.selectcity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCityModule_ProvideViewFactory implements Factory<SelectCityContract.SelectCityView> {
  private final SelectCityModule module;

  public SelectCityModule_ProvideViewFactory(SelectCityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectCityContract.SelectCityView get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectCityContract.SelectCityView> create(SelectCityModule module) {  
    return new SelectCityModule_ProvideViewFactory(module);
  }

  /** Proxies {@link SelectCityModule#provideView()}. */
  public static SelectCityContract.SelectCityView proxyProvideView(SelectCityModule instance) {  
    return instance.provideView();
  }
}
