/*
 * Builds the object graph that injects a SettingFragment. A Builder collects a SettingModule and
 * an AppComponent, build() checks that both are set, and initialize links the providers. Three
 * small providers read AppUtils, AccountRepository and TravelRepositoryImpl from the AppComponent
 * on each get(), and the module supplies the view. A presenter factory combines these with a
 * members injector that fills the presenter's helper field, and inject() hands the fragment to an
 * injector that sets its presenter, account repository and AppUtils fields.
 */
package dranonor.travel.passenger.module.menu.setting;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<AppUtils> helperProvider;

  private MembersInjector<SettingPresenterImpl> presenterMembersInjector;

  private Provider<SettingContract.View2> viewProvider;

  private Provider<AccountRepository> serviceProvider;

  private Provider<TravelRepositoryImpl> repositoryProvider;

  private Provider<SettingPresenterImpl> presenterProvider;

  private MembersInjector<SettingFragment> fragmentMembersInjector;

  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the factory or injector that takes it. The view, service and
   * repository providers must exist before presenterProvider, and presenterProvider before
   * fragmentMembersInjector, or null would be passed in. None of these calls get(), so no
   * dependency is fetched until inject runs.
   */
  private void initialize(final Builder builder) {

    this.helperProvider = new SettingComponent_ConfigProvider(builder.commonComponent);

    this.presenterMembersInjector = SettingPresenterImpl_MembersInjector.create(helperProvider);

    this.viewProvider = SettingModule_ProvidePresenterFactory.create(builder.module);

    this.serviceProvider = new SettingComponent_ServiceProvider(builder.commonComponent);

    this.repositoryProvider = new SettingComponent_ComponentDataProvider(builder.commonComponent);

    this.presenterProvider =
        SettingPresenterImpl_Factory.create(
            presenterMembersInjector, viewProvider, serviceProvider, repositoryProvider);

    this.fragmentMembersInjector =
        SettingFragment_MembersInjector.create(presenterProvider, serviceProvider, helperProvider);
  }

  @Override
  public void inject(SettingFragment fragment) {
    // No provider here caches its value, so each call builds a new SettingPresenterImpl; injecting
    // the same fragment twice replaces its presenter.
    fragmentMembersInjector.injectMembers(fragment);
  }

  private static class SettingComponent_ConfigProvider implements Provider<AppUtils> {
    private final AppComponent component;

    SettingComponent_ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      // Throws NullPointerException with this message if the AppComponent returns null, so null is
      // never injected.
      return Preconditions.checkNotNull(component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingComponent_ServiceProvider implements Provider<AccountRepository> {
    private final AppComponent component;

    SettingComponent_ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(component.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingComponent_ComponentDataProvider implements Provider<TravelRepositoryImpl> {
    private final AppComponent component;

    SettingComponent_ComponentDataProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TravelRepositoryImpl get() {
      return Preconditions.checkNotNull(component.getVehicleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SettingModule module;
    private AppComponent commonComponent;

    private Builder() {}

    /**
     * Both setters must have run first. For example, builder().module(m).build() throws
     * IllegalStateException naming AppComponent.
     */
    public SettingComponent build() {
      if (module == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder module(SettingModule module) {
      // A null argument throws NullPointerException at once, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder commonComponent(AppComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
