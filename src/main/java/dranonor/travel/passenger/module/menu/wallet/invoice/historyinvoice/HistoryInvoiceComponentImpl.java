/*
 * Builds the object graph for the invoice history screen. The builder takes an AppComponent and a
 * HistoryInvoiceModule, and initialize chains providers from those two sources into a presenter
 * factory. inject then hands the resulting presenter to a fragment. No provider caches its result,
 * so every inject call makes a new presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.historyinvoice;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class HistoryInvoiceComponentImpl implements HistoryInvoiceComponent {
  private Provider<HistoryInvoiceContract.View2> viewProvider;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<HistoryInvoicePresenter> presenterProvider;

  private MembersInjector<HistoryInvoicePresenter> presenterInjector;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<HistoryInvoiceFragment> fragmentInjector;


  private HistoryInvoiceComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider takes the ones built before it: utilities feed the
   * presenter injector, and that injector plus the view and repository providers feed the
   * presenter factory, which the fragment injector uses.
   */
  private void initialize(final Builder builder) {

    this.utilsProvider = new UtilsProvider(builder.appComponent);

    this.presenterInjector =
        HistoryInvoicePresenterMembersInjector.create(
            utilsProvider);

    this.viewProvider =
        HistoryInvoiceViewFactory.create(builder.module);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    this.presenterProvider =
        HistoryInvoicePresenterFactory.create(
            presenterInjector, viewProvider, repositoryProvider);

    this.fragmentInjector =
        HistoryInvoiceFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HistoryInvoiceFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HistoryInvoiceModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with its class name rather than later
     * during injection.
     */
    public HistoryInvoiceComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            HistoryInvoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HistoryInvoiceComponentImpl(this);
    }

    public Builder setModule(HistoryInvoiceModule module) {
      // A null argument throws at once, so build only has to catch a setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      // Asks the AppComponent anew on each get; a null helper throws a NullPointerException with
      // this message.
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
      // Same rule as the utilities provider, applied to the account repository.
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
