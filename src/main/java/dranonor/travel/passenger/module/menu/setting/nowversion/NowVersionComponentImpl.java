/*
 * Implements NowVersionComponent by wrapping three AppComponent getters in Provider objects and
 * passing them to NowVersionActivityMembersInjector. The builder must receive an AppComponent
 * before build. initialize then creates the providers and the injector once, and every inject call
 * reuses that injector. Each provider calls through to AppComponent on every get and throws if the
 * getter returns null.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class NowVersionComponentImpl implements NowVersionComponent {
  private javax.inject.Provider<LogUploadPresenter> configProvider;

  private javax.inject.Provider<AppUtils> utilsProvider;

  private javax.inject.Provider<AccountRepository> apiServiceProvider;

  private MembersInjector<NowVersionActivity> injector;

  /**
   * The assert only runs with assertions enabled; the private constructor is reached only through
   * the builder's build.
   */
  private NowVersionComponentImpl(NowVersionComponentBuilder builder) {

    assert builder != null;
    initialize(builder);
  }

  public static NowVersionComponentBuilder builder() {
    return new NowVersionComponentBuilder();
  }

  /**
   * The providers are created before the injector because create takes them as arguments;
   * reordering would pass null fields.
   */
  private void initialize(final NowVersionComponentBuilder builder) {

    this.configProvider = new ConfigProvider(builder.appComponent);

    this.utilsProvider = new UtilsProvider(builder.appComponent);

    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.injector = NowVersionActivityMembersInjector.create(configProvider, utilsProvider, apiServiceProvider);
  }

  @Override
  public void inject(NowVersionActivity activity) {
    injector.injectMembers(activity);
  }

  /**
   * Serves a LogUploadPresenter by calling getPaymentRepository on the AppComponent each time get
   * is called.
   */
  private static class ConfigProvider implements javax.inject.Provider<LogUploadPresenter> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogUploadPresenter get() {
      // checkNotNull turns a null from the AppComponent getter into an exception with this
      // message, instead of injecting null.
      return Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilsProvider implements javax.inject.Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiServiceProvider implements javax.inject.Provider<AccountRepository> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class NowVersionComponentBuilder {
    private AppComponent appComponent;

    private NowVersionComponentBuilder() {
    }

    /**
     * Only appComponent is checked, so skipping setNowVersionModule does not stop the build.
     */
    public NowVersionComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NowVersionComponentImpl(this);
    }

    /**
     * The module instance is not used by this component; it is only null-checked.
     */
    @Deprecated
    public NowVersionComponentBuilder setNowVersionModule(NowVersionModule nowVersionModule) {
      Preconditions.checkNotNull(nowVersionModule);
      return this;
    }

    /**
     * A null argument is rejected here, when it is set, with a NullPointerException from
     * checkNotNull.
     */
    public NowVersionComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
