/*
 * Builds by hand the object graph behind KinshipBindComponent. A builder collects a
 * KinshipBindModule and an AppComponent, initialize wraps them in Provider and MembersInjector
 * objects, and injectMembers hands a KinshipBindActivity to the final members injector. The three
 * nested providers read LogUploadPresenter, AppUtils and AccountRepository from AppComponent on
 * every get call and cache nothing, so each injection asks AppComponent again. The presenter
 * provider combines the presenter members injector, the module's view and the account repository,
 * and the activity injector combines that with the other two providers.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.bind.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindContract;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.kinship.bind.KinshipBindPresenter_MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class KinshipBindComponentImpl implements KinshipBindComponent {
  private Provider<LogUploadPresenter> apiServiceProvider;
  private Provider<AppUtils> toolsProvider;
  private MembersInjector<KinshipBindPresenter> bindingProvider;
  private Provider<KinshipBindContract.View2> bindingValue;
  private Provider<AccountRepository> repositoryProvider;
  private Provider<KinshipBindPresenter> presenterProvider;
  private MembersInjector<KinshipBindActivity> membersInjector;

  /**
   * Private, so an instance comes only from KinshipBindComponentBuilder.build, which has already
   * checked that both inputs are set; the assert only fires when Java assertions are enabled.
   */
  private KinshipBindComponentImpl(KinshipBindComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static KinshipBindComponentBuilder builder() {
    return new KinshipBindComponentBuilder();
  }

  /**
   * Order matters: each provider is created before the ones that take it as an argument, so
   * toolsProvider comes before bindingProvider, and all three presenter inputs come before
   * presenterProvider, which membersInjector then needs.
   */
  private void initialize(final KinshipBindComponentBuilder builder) {
    // Backed by AppComponent.getPaymentRepository, read on each get.
    this.apiServiceProvider =
        new ApiServiceProvider(builder.commonComponent);
    this.toolsProvider =
        new ToolsProvider(builder.commonComponent);
    this.bindingProvider =
        KinshipBindPresenter_MembersInjector.create(toolsProvider);
    this.bindingValue =
        KinshipBindModuleProvider.create(builder.module);
    this.repositoryProvider =
        new RepositoryProvider(builder.commonComponent);
    this.presenterProvider =
        KinshipBindPresenter_Factory.create(bindingProvider, bindingValue, repositoryProvider);
    this.membersInjector =
        KinshipBindActivity_MembersInjector.create(apiServiceProvider, toolsProvider, presenterProvider);
  }
  
  @Override
  public void injectMembers(KinshipBindActivity activity) {
    // Delegates fully; each call runs every provider's get again, so two activities injected
    // through one component each receive values from separate calls.
    membersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs: setters reject null at once, and build rejects a missing one
   * with an IllegalStateException naming its class.
   */
  public static final class KinshipBindComponentBuilder {
    private KinshipBindModule module;

    private AppComponent commonComponent;

    private KinshipBindComponentBuilder() {}

    /**
     * The module is checked first, so if neither input was set the message names
     * KinshipBindModule.
     */
    public KinshipBindComponent build() {
      if (module == null) {
        throw new IllegalStateException(KinshipBindModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KinshipBindComponentImpl(this);
    }

    public KinshipBindComponentBuilder setBindModule(KinshipBindModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public KinshipBindComponentBuilder setAppComponent(AppComponent appComponent) {
      this.commonComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent to the Provider interface and holds no cached value.
   */
  private static class ApiServiceProvider implements Provider<LogUploadPresenter> {
    private final AppComponent commonComponent;

    ApiServiceProvider(AppComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public LogUploadPresenter get() {
      return provideApi();
    }

    public LogUploadPresenter provideApi() {
      // checkNotNull turns a null from AppComponent into a NullPointerException with this message,
      // so null never reaches the activity's field.
      return Preconditions.checkNotNull(commonComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ToolsProvider implements Provider<AppUtils> {
    private final AppComponent commonComponent;

    ToolsProvider(AppComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AppUtils get() {
      return provideUtils();
    }

    public AppUtils provideUtils() {
      // Same null rule as provideApi, here for the AppUtils from getHelper.
      return Preconditions.checkNotNull(commonComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent commonComponent;

    RepositoryProvider(AppComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AccountRepository get() {
      return provideRepository();
    }

    public AccountRepository provideRepository() {
      // Same null rule, for the AccountRepository that the presenter is built with.
      return Preconditions.checkNotNull(commonComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
