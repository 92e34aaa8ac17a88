/*
 * Builds the object graph that fills a PersonActivity's injected fields. The Builder collects a
 * PersonModule and an AppComponent, and build refuses to go on unless both are set. The private
 * constructor then wires every provider once in initialize. Each inject call runs the activity
 * injector, which pulls values through these providers. None of them caches a value, so every
 * AppComponent getter is called again on each get, and each injection builds a fresh
 * PersonPresenter through PersonPresenter_Factory.
 */
package dranonor.travel.passenger.module.user;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class DaggerPersonComponent implements PersonComponent {
  private Provider<PersonContract.Presenter> presenterProvider;

  private Provider<PersonPresenter> personPresenterProvider;

  private MembersInjector<PersonPresenter> presenterMembersInjector;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<LogUploadPresenter> apiProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<PersonActivity> personActivityMembersInjector;

  /**
   * The assert only runs with assertions enabled; the real guard is in Builder.build, which has
   * already checked both of its fields.
   */
  private DaggerPersonComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call stores the references it is handed at that moment.
   * utilsProvider must exist before presenterMembersInjector, and presenterProvider and
   * repositoryProvider must exist before personPresenterProvider. Otherwise a null would be
   * captured, tripping the factory's assert or failing later on get.
   */
  private void initialize(final Builder builder) {

    // The LogUploadPresenter is taken from AppComponent.getPaymentRepository on each get, not once
    // here.
    this.apiProvider = new ApiProvider(builder.commonComponent);

    this.utilsProvider = new UtilsProvider(builder.commonComponent);

    this.presenterMembersInjector = PersonPresenter_MembersInjector.create(utilsProvider);

    this.presenterProvider =
        PersonModule_ProvidePresenterFactory.create(builder.personModule);
    this.repositoryProvider = new RepositoryProvider(builder.commonComponent);

    this.personPresenterProvider =
        PersonPresenter_Factory.create(
            presenterMembersInjector, presenterProvider, repositoryProvider);

    this.personActivityMembersInjector =
        PersonActivity_MembersInjector.create(apiProvider, utilsProvider, personPresenterProvider);
  }

  @Override
  public void inject(PersonActivity activity) {
    personActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PersonModule personModule;

    private AppComponent commonComponent;

    private Builder() {}

    /**
     * Both setters must be called first. A missing one throws IllegalStateException naming the
     * canonical class name of the absent type, and personModule is checked before commonComponent.
     */
    public PersonComponent build() {
      if (personModule == null) {
        throw new IllegalStateException(PersonModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonComponent(this);
    }

    public Builder personModule(PersonModule personModule) {
      // A null argument fails here with NullPointerException rather than being deferred to build.
      this.personModule = Preconditions.checkNotNull(personModule);
      return this;
    }

    public Builder commonComponent(AppComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent getter to a Provider. A null from the getter throws
   * NullPointerException with the message below.
   */
  private static class RepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent commonComponent;

    RepositoryProvider(AppComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          commonComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiProvider implements Provider<LogUploadPresenter> {
    private final AppComponent commonComponent;

    ApiProvider(AppComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public LogUploadPresenter get() {
      return Preconditions.checkNotNull(
          commonComponent.getPaymentRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the two providers above; it wraps getHelper, and its value feeds both the
   * presenter's and the activity's base injection.
   */
  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent commonComponent;

    UtilsProvider(AppComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          commonComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
