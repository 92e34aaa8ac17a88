/*
 * Wires InvoiceFragment's presenter. A Builder takes an InvoiceModule and an AppComponent.
 * initialize then chains providers so that inject takes the view from the module, takes AppUtils
 * and AccountRepository from the AppComponent, builds an InvoicePresenter and sets it on the
 * fragment. Both builder fields must be set before build, or build throws IllegalStateException.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerInvoiceComponent implements InvoiceComponent {
  private Provider<AppUtils> utilsProvider;

  private MembersInjector<InvoicePresenter> invoicePresenterMembersInjector;

  private Provider<InvoiceContract.InvoiceView> provideViewProvider;

  private Provider<AccountRepository> passengerRepositoryProvider;

  private Provider<InvoicePresenter> invoicePresenterProvider;

  private MembersInjector<InvoiceFragment> invoiceFragmentMembersInjector;

  private DaggerInvoiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Queries the AppComponent on every get instead of caching the result. A null from getHelper
    // makes checkNotNull throw rather than be injected.
    this.utilsProvider = new Provider<AppUtils>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppUtils get() {
        return Preconditions.checkNotNull(
            appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // AppUtils reaches the presenter through this members injector. The injector is then passed to
    // the presenter factory along with the view and repository providers.
    this.invoicePresenterMembersInjector = InvoicePresenter_MembersInjector.create(utilsProvider);
    this.provideViewProvider =
        InvoiceModule_ProvideViewFactory.create(builder.invoiceModule);
    // Same pattern as utilsProvider: a fresh lookup on the AppComponent each time, with null
    // rejected.
    this.passengerRepositoryProvider = new Provider<AccountRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.invoicePresenterProvider =
        InvoicePresenter_Factory.create(
            invoicePresenterMembersInjector, provideViewProvider, passengerRepositoryProvider);
    this.invoiceFragmentMembersInjector =
        InvoiceFragment_MembersInjector.create(invoicePresenterProvider);
  }

  @Override
  public void inject(InvoiceFragment invoiceFragment) {
    // Each call pulls a presenter from invoicePresenterProvider and assigns it to the fragment.
    invoiceFragmentMembersInjector.injectMembers(invoiceFragment);
  }

  public static final class Builder {
    private InvoiceModule invoiceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when both are missing the message names
     * InvoiceModule.
     */
    public InvoiceComponent build() {
      if (invoiceModule == null) {
        throw new IllegalStateException(InvoiceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvoiceComponent(this);
    }

    /**
     * Rejects null at once, so a null module fails here rather than later in build.
     */
    public Builder invoiceModule(InvoiceModule invoiceModule) {
      this.invoiceModule = Preconditions.checkNotNull(invoiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
