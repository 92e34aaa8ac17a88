/*
 * Adapts NeedHelpModule.provideView into a provider for the component. get returns the module's
 * view on each call and throws NullPointerException with a message when the module holds null.
 * provideViewFromModule calls the module directly without that check.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NeedHelpModuleViewFactory implements Factory<NeedHelpContract.View2> {
  private final NeedHelpModule module;

  public NeedHelpModuleViewFactory(NeedHelpModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public NeedHelpContract.View2 get() {  
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NeedHelpContract.View2> create(NeedHelpModule module) {  
    return new NeedHelpModuleViewFactory(module);
  }

  /** Proxies {@link NeedHelpModule#provideView()}. */
  public static NeedHelpContract.View2 provideViewFromModule(NeedHelpModule instance) {
    return instance.provideView();
  }
}
