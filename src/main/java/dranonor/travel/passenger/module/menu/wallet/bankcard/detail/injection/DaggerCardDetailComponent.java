/*
 * Dagger component implementation that wires the card detail screen. The builder collects a
 * CardDetailModule and an AppComponent, build checks that both are present, and the constructor
 * runs initialize once to chain the providers. Providers backed by AppComponent and the module's
 * View2 factory feed the CardDetailPresenter factory, and those together with the presenter
 * factory feed the activity's members injector. inject then just runs that injector on the given
 * activity, so every provider is resolved at injection time, not when the component is built.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail.injection;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailContract;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailPresenter_Factory;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.CardDetailPresenter_MembersInjector;
import dranonor.travel.utils.AppUtils;

public final class DaggerCardDetailComponent implements CardDetailComponent {
  private Provider<CardDetailContract.View2> viewProvider;

  private Provider<AccountRepository> appRepositoryProvider;

  private Provider<CardDetailPresenter> cardDetailPresenterProvider;

  private Provider<LogUploadPresenter> appServiceProvider;

  private Provider<AppUtils> appUtilsProvider;

  private MembersInjector<CardDetailPresenter> cardDetailPresenterMembersInjector;

  private MembersInjector<CardDetailActivity> membersInjector;

  private DaggerCardDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider or injector is assigned before any create call that takes it,
   * otherwise the later factories would capture null fields.
   */
  private void initialize(final Builder builder) {

    this.appServiceProvider =
        new AppServiceProvider(builder.appComponent);

    this.appUtilsProvider =
        new AppUtilsProvider(builder.appComponent);

    // The presenter's members injector gets only the AppUtils provider; the view and repository
    // reach the presenter through its factory instead.
    this.cardDetailPresenterMembersInjector =
        CardDetailPresenter_MembersInjector.create(appUtilsProvider);

    this.viewProvider =
        CardDetailModule_ProvideViewFactory.create(builder.cardDetailModule);

    this.appRepositoryProvider =
        new AppRepositoryProvider(builder.appComponent);

    this.cardDetailPresenterProvider =
        CardDetailPresenter_Factory.create(
            cardDetailPresenterMembersInjector, viewProvider, appRepositoryProvider);

    this.membersInjector =
        CardDetailActivity_MembersInjector.create(
            appServiceProvider, appUtilsProvider, cardDetailPresenterProvider);
  }

  @Override
  public void inject(CardDetailActivity activity) {
    // Each call pulls values from the providers again and nothing here caches them, so injecting
    // two activities calls the AppComponent-backed providers twice.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CardDetailModule cardDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required; a missing one fails with IllegalStateException naming its class,
     * e.g. an unset AppComponent reports AppComponent's canonical name followed by 'must be set'.
     */
    public CardDetailComponent build() {
      if (cardDetailModule == null) {
        throw new IllegalStateException(CardDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardDetailComponent(this);
    }

    /**
     * Rejects null at once; calling it again replaces the earlier module.
     */
    public Builder cardDetailModule(CardDetailModule cardDetailModule) {
      this.cardDetailModule = Preconditions.checkNotNull(cardDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get forwards to AppComponent.getAccountRepository and throws NullPointerException if that
   * returns null.
   */
  private static class AppRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    AppRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the AppUtils binding with AppComponent.getHelper, null-checked on every get.
   */
  private static class AppUtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    AppUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the LogUploadPresenter binding with AppComponent.getPaymentRepository, null-checked on
   * every get.
   */
  private static class AppServiceProvider implements Provider<LogUploadPresenter> {
    private final AppComponent appComponent;

    AppServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogUploadPresenter get() {
      return Preconditions.checkNotNull(
          appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
