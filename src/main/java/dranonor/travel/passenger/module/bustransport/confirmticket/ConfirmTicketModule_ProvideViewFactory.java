/*
 * Dagger factory that returns the module's view on each get call and checks it for null; create
 * builds an instance, and proxyProvideView calls the module method directly without that check.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmTicketModule_ProvideViewFactory implements Factory<ConfirmTicketContract.View2> {
  private final ConfirmTicketModule module;

  public ConfirmTicketModule_ProvideViewFactory(ConfirmTicketModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfirmTicketContract.View2 get() {
    // A null view from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmTicketContract.View2> create(ConfirmTicketModule module) {
    return new ConfirmTicketModule_ProvideViewFactory(module);
  }

  /** Proxies {@link ConfirmTicketModule#provideView()}. */
  public static ConfirmTicketContract.View2 proxyProvideView(ConfirmTicketModule instance) {
    return instance.provideView();
  }
}
