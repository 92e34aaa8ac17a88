/*
 * Builds the card input screen's object graph. The Builder collects a CardInputModule and an
 * AppComponent. initialize wires providers from both, and inject passes the activity to a members
 * injector that fills its data store, utilities and presenter. Providers backed by AppComponent
 * query it again on every get, and none is wrapped in a caching provider. Both parts must be set
 * before build.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input.injection;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputContract;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.CardInputPresenter_MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class DaggerCardInputComponent implements CardInputComponent {
  private Provider<LogUploadPresenter> dataStoreProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<CardInputPresenter> presenterInjector;

  private Provider<CardInputContract.View2> inputDataProvider;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<CardInputPresenter> presenterProvider;

  private MembersInjector<CardInputActivity> injector;

  /**
   * Construction happens only through Builder.build, which has already checked that both parts are
   * set.
   */
  private DaggerCardInputComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is created before the ones that take it, for example
   * utilsProvider before presenterInjector and injector, and inputDataProvider and
   * repositoryProvider before presenterProvider. Moving a line earlier would pass in a field that
   * is still null.
   */
  private void initialize(final Builder builder) {

    this.dataStoreProvider = new DataProvider(builder.commonComponent);

    this.utilsProvider = new UtilsProvider(builder.commonComponent);

    this.presenterInjector = CardInputPresenter_MembersInjector.create(utilsProvider);

    this.inputDataProvider = CardInputModule_ProvideInputFactory.create(builder.inputModule);

    this.repositoryProvider = new RepositoryProvider(builder.commonComponent);

    // The presenter provider combines its members injector, the view from the module and the
    // account repository from AppComponent.
    this.presenterProvider =
        CardInputPresenter_Factory.create(
            presenterInjector, inputDataProvider, repositoryProvider);

    this.injector =
        CardInputActivity_MembersInjector.create(
            dataStoreProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void inject(CardInputActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private CardInputModule inputModule;

    private AppComponent commonComponent;

    private Builder() {}

    public CardInputComponent build() {
      // Both parts are required. For example, setting only the common component makes build throw
      // IllegalStateException with CardInputModule's canonical class name in the message.
      if (inputModule == null) {
        throw new IllegalStateException(CardInputModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardInputComponent(this);
    }

    public Builder setInputModule(CardInputModule inputModule) {
      // A null module is rejected at once with NullPointerException, not later at build.
      this.inputModule = Preconditions.checkNotNull(inputModule);
      return this;
    }

    public Builder setCommonComponent(AppComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }

  /**
   * Each get asks the component again instead of keeping the first result; a null answer throws
   * NullPointerException with the given message.
   */
  private static class RepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          component.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves AppUtils from the component's getHelper method, with the same per-call lookup and null
   * check.
   */
  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent component;

    UtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves the LogUploadPresenter dependency from the component's getPaymentRepository method.
   */
  private static class DataProvider implements Provider<LogUploadPresenter> {
    private final AppComponent component;

    DataProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LogUploadPresenter get() {
      return Preconditions.checkNotNull(
          component.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
