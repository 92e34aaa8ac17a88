/*
 * Builds the object graph for the login screen. The builder collects a LoginModule and an
 * AppComponent. initialize then wires providers that take AppUtils, AccountRepository and
 * AMapManager from the AppComponent and the view from the module. inject hands a LoginFragment its
 * presenter. The providers are created once per component, but each get on presenterProvider
 * constructs a new LoginPresenter.
 */
package dranonor.travel.passenger.module.login;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.utils.AppUtils;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<AppUtils> userProvider;

  private MembersInjector<LoginPresenter> presenterMembersInjector;

  private Provider<LoginContract.View2> viewProvider;

  private Provider<AccountRepository> repoProvider;

  private Provider<AMapManager> dataProvider;

  private Provider<LoginPresenter> presenterProvider;

  private MembersInjector<LoginFragment> fragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters here. The presenter members injector needs userProvider, and presenterProvider
    // needs that injector plus the view, repo and data providers, so each is assigned before
    // anything that takes it.
    this.userProvider = new UserProvider(builder.appComponent);
    this.presenterMembersInjector =
        LoginPresenter_MembersInjector.create(userProvider);
    this.viewProvider = LoginModule_ProvideViewFactory.create(builder.module);
    this.repoProvider = new RepoProvider(builder.appComponent);
    this.dataProvider = new DataProvider(builder.appComponent);
    this.presenterProvider =
        LoginPresenter_Factory.create(
            presenterMembersInjector,
            viewProvider,
            repoProvider,
            dataProvider);

    // The fragment injector holds presenterProvider rather than a presenter, so the presenter is
    // only built when inject runs.
    this.fragmentMembersInjector =
        LoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    // Each call asks presenterProvider again, so injecting the same fragment twice replaces its
    // presenter with a new one.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required: a missing one fails here with an IllegalStateException naming its
     * class, not later inside inject.
     */
    public LoginComponent build() {
      if (module == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder module(LoginModule module) {
      // checkNotNull rejects null at once, so build only ever sees an unset field or a non-null
      // one.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getHelper to a Provider for the presenter's members injector. A null from
   * the component fails with a NullPointerException carrying the given message.
   */
  private static class UserProvider implements Provider<AppUtils> {
    private final AppComponent component;

    UserProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepoProvider implements Provider<AccountRepository> {
    private final AppComponent component;

    RepoProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          component.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AMapManager that the presenter uses as its location source, read from the
   * component's getOrderRepository.
   */
  private static class DataProvider implements Provider<AMapManager> {
    private final AppComponent component;

    DataProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AMapManager get() {
      return Preconditions.checkNotNull(
          component.getOrderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
