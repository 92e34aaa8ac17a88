/*
 * Builds the dependency graph that injects InvoiceInfoFragment. The Builder must receive both an
 * InvoiceInfoModule and an AppComponent before build() succeeds. initialize() then wires providers
 * for AppUtils, AccountRepository and DownloadRepository from the AppComponent, and for the view
 * from the module. These feed the presenter factory, whose provider drives the fragment's members
 * injector that inject() calls. The anonymous providers keep no cached value: every get() calls
 * the AppComponent again and rejects a null result.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.file.DownloadRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerInvoiceInfoComponent implements InvoiceInfoComponent {
  private Provider<AppUtils> utilsProvider;

  private MembersInjector<InvoiceInfoPresenter> utilsFactory;

  private Provider<InvoiceInfoContract.View2> repositoryFactory;

  private Provider<AccountRepository> remoteProvider;

  private Provider<DownloadRepository> localProvider;

  private Provider<InvoiceInfoPresenter> presenterProvider;

  private MembersInjector<InvoiceInfoFragment> injector;

  private DaggerInvoiceInfoComponent(Builder builder) {
    // This check only runs when Java assertions are enabled. The private constructor is reached
    // only through Builder.build(), which has already checked both fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each anonymous provider keeps its own reference to the builder's AppComponent.
    // Preconditions.checkNotNull throws NullPointerException with the given message if the
    // component returns null.
    this.utilsProvider =
        new Provider<AppUtils>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppUtils get() {
            return Preconditions.checkNotNull(
                appComponent.getHelper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Despite its name, this injector sets the presenter's injected members, fed by the AppUtils
    // provider, after the presenter is constructed.
    this.utilsFactory = InvoiceInfoPresenter_MembersInjector.create(utilsProvider);

    this.repositoryFactory =
        InvoiceInfoModule_ProvideViewFactory.create(builder.invoiceInfoModule);

    this.remoteProvider =
        new Provider<AccountRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getAccountRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The DownloadRepository is obtained through appComponent.getTripRepository(), not a
    // download-specific getter.
    this.localProvider =
        new Provider<DownloadRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DownloadRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getTripRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The arguments must follow the order of InvoiceInfoPresenter_Factory.create: members
    // injector, view, AccountRepository, then DownloadRepository.
    this.presenterProvider =
        InvoiceInfoPresenter_Factory.create(
            utilsFactory, repositoryFactory, remoteProvider, localProvider);

    this.injector = InvoiceInfoFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(InvoiceInfoFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private InvoiceInfoModule invoiceInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required. A missing one fails here with IllegalStateException naming
     * its class, while passing null to a setter fails at once.
     */
    public InvoiceInfoComponent build() {
      if (invoiceInfoModule == null) {
        throw new IllegalStateException(
            InvoiceInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvoiceInfoComponent(this);
    }

    public Builder invoiceInfoModule(InvoiceInfoModule invoiceInfoModule) {
      this.invoiceInfoModule = Preconditions.checkNotNull(invoiceInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
