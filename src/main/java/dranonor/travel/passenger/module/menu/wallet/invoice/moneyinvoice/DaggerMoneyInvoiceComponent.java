/*
 * Wires the money-invoice screen. The Builder collects a MoneyInvoiceModule and an AppComponent,
 * and build stops if either is missing. initialize chains the providers: the fragment injector
 * asks for a presenter, the presenter factory builds it from the module's view and the
 * AppComponent's account repository, and the presenter injector adds AppUtils from the
 * AppComponent. inject then fills the fragment's fields through that chain.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.moneyinvoice;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerMoneyInvoiceComponent implements MoneyInvoiceComponent {
  private Provider<AppUtils> utilsProvider;

  private MembersInjector<MoneyInvoicePresenter> presenterInjector;

  private Provider<MoneyInvoiceContract.View2> viewProvider;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<MoneyInvoicePresenter> presenterProvider;

  private MembersInjector<MoneyInvoiceFragment> fragmentInjector;

  private DaggerMoneyInvoiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters. Each provider must exist before MoneyInvoicePresenterFactory and the
    // fragment injector take it, or they would receive null.
    this.utilsProvider = new UtilsProvider(builder.appComponent);

    this.presenterInjector =
        MoneyInvoicePresenterMembersInjector.create(utilsProvider);

    this.viewProvider =
        MoneyInvoiceModuleProvideServiceFactory.create(builder.module);

    // Looks the repository up on each get without caching it, so every presenter built asks the
    // AppComponent again.
    this.repositoryProvider = new DataRepositoryProvider(builder.appComponent);

    this.presenterProvider =
        MoneyInvoicePresenterFactory.create(
            presenterInjector, viewProvider, repositoryProvider);

    this.fragmentInjector =
        MoneyInvoiceFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MoneyInvoiceFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MoneyInvoiceModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A builder whose setters were never called fails here with an IllegalStateException that
     * names the missing type.
     */
    public MoneyInvoiceComponent build() {
      if (module == null) {
        throw new IllegalStateException(MoneyInvoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoneyInvoiceComponent(this);
    }

    public Builder setModule(MoneyInvoiceModule module) {
      // A null argument fails right away through checkNotNull, before build is reached.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getAccountRepository to a Provider so the presenter factory can take it.
   */
  private static class DataRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    DataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      // A null repository from the AppComponent throws with this message instead of reaching the
      // presenter.
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getHelper to a Provider so the presenter members injector can take it.
   */
  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      // A null AppUtils from the AppComponent throws with this message instead of reaching
      // injectView.
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
