package dranonor.travel.passenger.module.menu.custom;

import a.a.e;
import a.a.k;

public final class CustomModuleProvideViewFactory implements e<CustomContract.View2> {
  private final CustomModule module;

  public CustomModuleProvideViewFactory(CustomModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CustomContract.View2 get() {
    return k.a(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<CustomContract.View2> create(CustomModule module) {
    return new CustomModuleProvideViewFactory(module);
  }

  /** Proxies {@link CustomModule#provideView()}. */
  public static CustomContract.View2 proxyProvideView(CustomModule instance) {
    return instance.provideView();
  }
}
