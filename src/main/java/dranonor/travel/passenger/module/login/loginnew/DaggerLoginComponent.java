/*
 * Builds the login screen's object graph. build() requires both a LoginModule and an AppComponent,
 * then initialize creates a chain of providers, each one holding references to providers made
 * before it. Three inner providers read AppUtils, AccountRepository and AMapManager from the
 * AppComponent each time get is called, and they reject null. Those providers and the module's
 * view feed the presenter factory. The factory in turn feeds the fragment injector, so
 * injectLoginFragment ends by giving the fragment a newly built presenter.
 */
package dranonor.travel.passenger.module.login.loginnew;

import dagger.internal.Preconditions;
import dagger.MembersInjector;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.utils.AppUtils;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<AppUtils> locationProvider;

  private MembersInjector<LoginPresenterImpl> presenterMembersInjector;

  private Provider<LoginContract.LoginView> viewProvider;

  private Provider<AccountRepository> userDataProvider;

  private Provider<AMapManager> localDataProvider;

  private Provider<LoginPresenterImpl> presenterProvider;

  private MembersInjector<LoginFragment2> fragmentMembersInjector;

  private DaggerLoginComponent(DaggerLoginComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerLoginComponentBuilder builder() {
    return new DaggerLoginComponentBuilder();
  }

  /**
   * Order matters here: each create call stores the provider reference it receives. A provider
   * must therefore be assigned before the factory or injector that captures it is built, or that
   * factory would hold a null field.
   */
  private void initialize(final DaggerLoginComponentBuilder builder) {

    // Nothing is looked up yet; the inner providers only call the AppComponent when their get
    // runs, which happens while the presenter is being built.
    this.locationProvider = new LocationProvider(builder.appComponent);

    this.presenterMembersInjector =
        LoginPresenterImpl_MembersInjector.create(locationProvider);

    this.viewProvider = LoginModule_ProvideViewFactory.create(builder.loginModule);

    this.userDataProvider = new UserDataProvider(builder.appComponent);

    this.localDataProvider = new LocalDataProvider(builder.appComponent);

    // presenterProvider has no scoping, so every get builds a new LoginPresenterImpl with its own
    // view, repository and location manager lookups.
    this.presenterProvider =
        LoginPresenterImpl_Factory.create(
            presenterMembersInjector, viewProvider, userDataProvider, localDataProvider);

    this.fragmentMembersInjector =
        LoginFragment_MembersInjector.create(presenterProvider);
  }

  /**
   * Assigns the fragment's presenter field. LoginFragment2 calls this from onAttach, before
   * onCreateView uses the presenter.
   */
  @Override
  public void injectLoginFragment(LoginFragment2 fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class DaggerLoginComponentBuilder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private DaggerLoginComponentBuilder() {}

    /**
     * A missing dependency fails here with an IllegalStateException naming the missing type,
     * instead of failing later inside a provider.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Null is rejected at the setter through Preconditions, so the checks in build only catch a
     * setter that was never called.
     */
    public DaggerLoginComponentBuilder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public DaggerLoginComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class LocationProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    LocationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      // Throws NullPointerException with this message if the app component's getHelper returns
      // null.
      return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserDataProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    UserDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalDataProvider implements Provider<AMapManager> {
    private final AppComponent appComponent;

    LocalDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AMapManager get() {
      // Supplies the AMapManager from the app component's getOrderRepository method and fails the
      // same way on null.
      return Preconditions.checkNotNull(appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
