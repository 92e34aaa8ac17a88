/*
 * Wires the passenger screen's dependencies. The Builder requires both a PassModule and an
 * AppComponent, initialize builds providers from them, and inject hands those providers to
 * PassActivity_MembersInjector to fill the activity's fields. Three providers read from
 * AppComponent on every get call, and the view comes from PassModule. The presenter provider
 * combines the view, the account repository and a members injector fed with the AppUtils provider.
 */
package dranonor.travel.passenger.module.passenger;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class DaggerPassComponent implements PassComponent {
  private MembersInjector<PassActivity> activityInjector;

  private Provider<LogUploadPresenter> dataSourceProvider;

  private Provider<AppUtils> contactsManagerProvider;

  private Provider<AccountRepository> repositoryProvider;

  private MembersInjector<PassengerPresenter> presenterInjector;

  private Provider<PassContract.PassView> viewProvider;

  private Provider<PassengerPresenter> presenterProvider;

  /**
   * Only build creates an instance, and only after its null checks, so builder.passModule and
   * builder.appComponent are set when initialize reads them.
   */
  private DaggerPassComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here: presenterInjector, viewProvider and repositoryProvider must exist before
    // presenterProvider is built from them, and dataSourceProvider, contactsManagerProvider,
    // repositoryProvider and presenterProvider must all exist before activityInjector.
    this.dataSourceProvider = new DataSourceProvider(builder.appComponent);

    this.contactsManagerProvider = new ContactsManagerProvider(builder.appComponent);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    this.presenterInjector =
        PassengerPresenterMembersInjector.create(contactsManagerProvider);

    this.viewProvider = PassModule_ProvideViewFactory.create(builder.passModule);

    this.presenterProvider =
        PassengerPresenterFactory.create(presenterInjector, viewProvider, repositoryProvider);

    this.activityInjector =
        PassActivity_MembersInjector.create(
            dataSourceProvider, contactsManagerProvider, repositoryProvider, presenterProvider);
  }

  /**
   * Fills the activity's injectable fields through activityInjector.
   */
  @Override
  public void inject(PassActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PassModule passModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters reject null through checkNotNull, so build fails only when a setter was never
     * called; the message names the missing type.
     */
    public PassComponent build() {
      if (passModule == null) {
        throw new IllegalStateException(PassModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPassComponent(this);
    }

    public Builder setPassModule(PassModule passModule) {
      this.passModule = Preconditions.checkNotNull(passModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the LogUploadPresenter-typed value from AppComponent.getPaymentRepository. Like the
   * two providers below, it keeps no instance, asks the component again on each get, and throws if
   * the component returns null.
   */
  private static class DataSourceProvider implements Provider<LogUploadPresenter> {
    private final AppComponent appComponent;

    DataSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogUploadPresenter get() {
      return Preconditions.checkNotNull(
          appComponent.getPaymentRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContactsManagerProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    ContactsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
