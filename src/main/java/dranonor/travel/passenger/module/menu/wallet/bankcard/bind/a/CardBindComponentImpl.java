/*
 * Implements CardBindComponent by wiring providers once in initialize. Three adapters read shared
 * objects from AppComponent and the module supplies the view; these feed the presenter factory,
 * which in turn feeds the activity members injector. The Builder must receive both a
 * CardBindModule and an AppComponent before build(). No provider here caches, so every get()
 * reaches back to AppComponent or builds a new presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.bind.a;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindActivity_MembersInjector;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindContract;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindPresenter;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindPresenterFactory;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindPresenterMembersInjector;
import dranonor.travel.utils.AppUtils;

public final class CardBindComponentImpl implements CardBindComponent {
  private Provider<LogUploadPresenter> apiProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<CardBindPresenter> presenterMembersInjector;

  private Provider<CardBindContract.View2> viewProvider;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<CardBindPresenter> presenterProvider;

  private MembersInjector<CardBindActivity> activityMembersInjector;

  private CardBindComponentImpl(Builder builder) {
    // The assert runs only with assertions enabled; build() has already rejected any missing part.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiProvider = new ApiServiceProvider(builder.appComponent);
    this.utilsProvider = new ContextUtilsProvider(builder.appComponent);
    this.presenterMembersInjector = CardBindPresenterMembersInjector.create(utilsProvider);
    this.viewProvider = CardBindModuleProvideViewFactory.create(builder.cardBindModule);
    this.repositoryProvider = new BankCardRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        CardBindPresenterFactory.create(presenterMembersInjector, viewProvider, repositoryProvider);
    this.activityMembersInjector =
        CardBindActivity_MembersInjector.create(apiProvider, utilsProvider, presenterProvider);
  }

  @Override
  public void inject(CardBindActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CardBindModule cardBindModule;

    private AppComponent appComponent;

    private Builder() {}

    public CardBindComponent build() {
      // Setters already reject null through checkNotNull, so only a part that was never set
      // reaches these checks, which throw IllegalStateException naming the missing class.
      if (cardBindModule == null) {
        throw new IllegalStateException(CardBindModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CardBindComponentImpl(this);
    }

    public Builder cardBindModule(CardBindModule cardBindModule) {
      this.cardBindModule = Preconditions.checkNotNull(cardBindModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getPaymentRepository to a Provider. A null result throws
   * NullPointerException with this message instead of being injected.
   */
  private static class ApiServiceProvider implements Provider<LogUploadPresenter> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogUploadPresenter get() {
      return Preconditions.checkNotNull(
          appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getHelper, which supplies the AppUtils given to both the presenter and
   * activity members injectors.
   */
  private static class ContextUtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    ContextUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getAccountRepository, which supplies the repository passed to the presenter
   * constructor.
   */
  private static class BankCardRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    BankCardRepositoryProvider(AppComponent appComponent) {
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
