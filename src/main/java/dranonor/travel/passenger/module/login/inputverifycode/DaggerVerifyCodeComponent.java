/*
 * Wires the verify-code screen's object graph: the builder collects a VerifyCodeModule and an
 * AppComponent, initialize chains providers from them into a presenter factory, and inject hands
 * that factory's product to a fragment. Three nested providers pull the presenter's dependencies
 * out of AppComponent, and each one rejects a null result. No provider is scoped, so every get on
 * the presenter factory builds a fresh presenter.
 */
package dranonor.travel.passenger.module.login.inputverifycode;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.utils.AppUtils;

public final class DaggerVerifyCodeComponent implements VerifyCodeComponent {
  private Provider<VerifyCodePresenter> presenterFactory;

  private MembersInjector<VerifyCodeFragment> fragmentInjector;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<VerifyCodePresenter> presenterMembersInjector;

  private Provider<VerifyCodeContract.View2> viewProvider;

  private Provider<AccountRepository> repoProvider;

  private Provider<AMapManager> factoryProvider;

  private DaggerVerifyCodeComponent(DaggerVerifyCodeComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerVerifyCodeComponentBuilder builder() {
    return new DaggerVerifyCodeComponentBuilder();
  }

  /**
   * Order matters here because each factory is created from providers assigned on earlier lines.
   * The utils provider feeds the presenter members injector. That injector, plus the view,
   * repository and location providers, feeds the presenter factory, and the presenter factory
   * feeds the fragment injector.
   */
  private void initialize(final DaggerVerifyCodeComponentBuilder builder) {
    this.utilsProvider = new LocationHelperProvider(builder.appComponent);
    this.presenterMembersInjector = VerifyCodePresenter_MembersInjector.create(utilsProvider);
    this.viewProvider = VerifyCodeModule_ProvideViewFactory.create(builder.module);
    this.repoProvider = new DataRepositoryProvider(builder.appComponent);
    this.factoryProvider = new DataFactoryProvider(builder.appComponent);
    this.presenterFactory = VerifyCodePresenter_Factory.create(presenterMembersInjector, viewProvider, repoProvider, factoryProvider);
    this.fragmentInjector = VerifyCodeFragment_MembersInjector.create(presenterFactory);
  }

  @Override
  public void inject(VerifyCodeFragment fragment) {
    // Sets the fragment's presenter field from presenterFactory, which builds a new presenter on
    // each call.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class DaggerVerifyCodeComponentBuilder {
    private VerifyCodeModule module;

    private AppComponent appComponent;

    private DaggerVerifyCodeComponentBuilder() {
    }

    /**
     * Both setters must have run first; a missing module or AppComponent fails here with
     * IllegalStateException instead of later during injection.
     */
    public VerifyCodeComponent build() {
      if (module == null) {
        throw new IllegalStateException(VerifyCodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerifyCodeComponent(this);
    }

    public DaggerVerifyCodeComponentBuilder setModule(VerifyCodeModule module) {
      // A null argument fails at once with NullPointerException, so build only sees null when the
      // setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public DaggerVerifyCodeComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LocationHelperProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    LocationHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      // Checked on each call; a null from AppComponent throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    DataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataFactoryProvider implements Provider<AMapManager> {
    private final AppComponent appComponent;

    DataFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AMapManager get() {
      // The location manager is taken from getOrderRepository on AppComponent.
      return Preconditions.checkNotNull(
          appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
