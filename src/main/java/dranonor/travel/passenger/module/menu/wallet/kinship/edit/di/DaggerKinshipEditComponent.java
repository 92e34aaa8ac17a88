/*
 * Assembles the dependencies for KinshipEditActivity from two inputs: an AppComponent, which
 * supplies the shared repositories and helper objects, and a KinshipEditModule, which supplies the
 * screen's view. The static builder() returns a Builder, and build() refuses to continue until
 * both inputs are set. initialize() then chains providers into factories and injectors. It creates
 * the AppComponent adapters and the module view factory first, then the presenter provider that
 * consumes them, then the activity injector that consumes the presenter provider. injectActivity()
 * is the only entry point, and it fills an activity's fields from that chain.
 */
package dranonor.travel.passenger.module.menu.wallet.kinship.edit.di;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditActivity;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditContract;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditMembersInjector;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditPresenter;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.KinshipEditPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.kinship.edit.PresenterMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class DaggerKinshipEditComponent implements KinshipEditComponent {
  private Provider<LogUploadPresenter> repositoryProvider;

  private Provider<AppUtils> errorHandlerProvider;

  /**
   * Member injector for KinshipEditPresenter, built from the error-handler provider and passed to
   * the presenter factory together with the view and account providers.
   */
  private MembersInjector<KinshipEditPresenter> presenterFactory;

  private Provider<KinshipEditContract.View2> modelProvider;

  private Provider<AccountRepository> apiProvider;

  private Provider<KinshipEditPresenter> presenterProvider;

  private MembersInjector<KinshipEditActivity> membersInjector;

  private DaggerKinshipEditComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryProvider = new RepositoryProvider(builder.component);
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.component);
    this.presenterFactory = PresenterMembersInjector.create(errorHandlerProvider);
    this.modelProvider = ModelFactory.create(builder.module);
    this.apiProvider = new ApiProvider(builder.component);
    this.presenterProvider =
        KinshipEditPresenter_Factory.create(presenterFactory, modelProvider, apiProvider);
    this.membersInjector =
        KinshipEditMembersInjector.create(repositoryProvider, errorHandlerProvider, presenterProvider);
  }

  @Override
  public void injectActivity(KinshipEditActivity kinshipEditActivity) {
      // Delegates to the activity injector built in initialize(), which pulls the repository,
      // error handler and presenter from their providers at this moment.
      membersInjector.injectMembers(kinshipEditActivity);
  }

  public static final class Builder {
    private KinshipEditModule module;

    private AppComponent component;

    private Builder() {}

    /**
     * Both inputs are mandatory, and the exception names the missing type, for example the
     * canonical name of KinshipEditModule followed by " must be set".
     */
    public KinshipEditComponent build() {
      if (module == null) {
        throw new IllegalStateException(KinshipEditModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerKinshipEditComponent(this);
    }

    public Builder module(KinshipEditModule module) {
      // A null argument is rejected here with a NullPointerException, so build() can only fail
      // because a setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder component(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class ErrorHandlerProvider implements Provider<AppUtils> {
    private final AppComponent component;

    ErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      // Each get() calls the AppComponent again; if it returns null, checkNotNull throws a
      // NullPointerException with this message instead of injecting null.
      return Preconditions.checkNotNull(
          component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<LogUploadPresenter> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LogUploadPresenter get() {
      return Preconditions.checkNotNull(
          component.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiProvider implements Provider<AccountRepository> {
    private final AppComponent component;

    ApiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          component.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
