/*
 * Wires the cancel screen's object graph from an AppComponent and a CancelModule. The builder
 * requires both, and initialize chains the providers in dependency order. AppUtils and the
 * repository come from AppComponent and the view comes from the module; these feed the presenter
 * factory, whose provider feeds the fragment injector. inject is the single entry point and fills
 * the fragment's presenter.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorder;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerCancelComponent implements CancelComponent {
  private MembersInjector<CancelFragment> fragmentMembersInjector;

  private MembersInjector<CancelPresenterImpl> presenterMembersInjector;

  private Provider<CancelPresenterImpl> presenterProvider;

  private Provider<CancelContract.CancelView> viewProvider;

  private Provider<AppUtils> utilsProvider;

  private Provider<OrderRepository> repositoryProvider;

  private DaggerCancelComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the create call that takes it; moving a line below its
   * consumer would hand that consumer a null provider.
   */
  private void initialize(final Builder builder) {
    this.utilsProvider = new UtilsProvider(builder.appComponent);
    this.presenterMembersInjector =
        CancelPresenterImpl_MembersInjector.create(utilsProvider);
    this.viewProvider = CancelModule_ProvideViewFactory.create(builder.cancelModule);
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.presenterProvider =
        CancelPresenterImpl_Factory.create(
            presenterMembersInjector, viewProvider, repositoryProvider);
    this.fragmentMembersInjector =
        CancelFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CancelFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private CancelModule cancelModule;

    private Builder() {}

    public CancelComponent build() {
      // Missing inputs fail here at build time rather than later when a provider first runs.
      if (cancelModule == null) {
        throw new IllegalStateException(CancelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCancelComponent(this);
    }

    public Builder setCancelModule(CancelModule cancelModule) {
      this.cancelModule = Preconditions.checkNotNull(cancelModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent's getUserRepository to a Provider. Each get calls the component again and
   * throws if it returns null.
   */
  private static class RepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent's getHelper to a Provider. Each get asks the component again and throws on
   * a null result.
   */
  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
