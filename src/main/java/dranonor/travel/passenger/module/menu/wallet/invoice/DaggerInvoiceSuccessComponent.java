/*
 * Wires InvoiceSuccessActivity. A Builder collects an InvoiceModule2 and an AppComponent.
 * initialize links the providers, and inject passes the activity to a members injector built from
 * three of them: a LogUploadPresenter and AppUtils, both taken from the AppComponent, and an
 * InvoiceSuccessPresenter built from the module's contract. The presenter receives the same
 * AppUtils provider through its own members injector. build throws IllegalStateException if either
 * part is unset.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.logupload.LogUploadPresenter;
import dranonor.travel.utils.AppUtils;

public final class DaggerInvoiceSuccessComponent implements InvoiceComponent2 {
  private Provider<LogUploadPresenter> passengerDataProvider;

  private Provider<AppUtils> utilsProvider;

  private MembersInjector<InvoiceSuccessPresenter> invoiceSuccessPresenterMembersInjector;

  private Provider<InvoiceContracts.InvoiceModelContract> contractProvider;

  private Provider<InvoiceSuccessPresenter> invoiceSuccessPresenterProvider;

  private MembersInjector<InvoiceSuccessActivity> invoiceSuccessActivityMembersInjector;

  private DaggerInvoiceSuccessComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Backed by appComponent.getPaymentRepository, which is called on every get. A null result
    // throws instead of being injected.
    this.passengerDataProvider = new Provider<LogUploadPresenter>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LogUploadPresenter get() {
        return Preconditions.checkNotNull(
            appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.utilsProvider = new Provider<AppUtils>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppUtils get() {
        return Preconditions.checkNotNull(
            appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.invoiceSuccessPresenterMembersInjector =
        InvoiceSuccessPresenter_MembersInjector.create(utilsProvider);
    // The contract comes from InvoiceModule2 through InvoiceModule_ProvideContractFactory. The
    // presenter factory below combines it with the members injector above.
    this.contractProvider =
        InvoiceModule_ProvideContractFactory.create(builder.invoiceModule2);
    this.invoiceSuccessPresenterProvider =
        InvoiceSuccessPresenter_Factory.create(
            invoiceSuccessPresenterMembersInjector, contractProvider);
    // Arguments are positional, so the order must stay: the data provider, then utils, then the
    // presenter.
    this.invoiceSuccessActivityMembersInjector =
        InvoiceSuccessActivity_MembersInjector.create(
            passengerDataProvider, utilsProvider, invoiceSuccessPresenterProvider);
  }

  @Override
  public void inject(InvoiceSuccessActivity invoiceSuccessActivity) {
    invoiceSuccessActivityMembersInjector.injectMembers(invoiceSuccessActivity);
  }

  public static final class Builder {
    private InvoiceModule2 invoiceModule2;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Returns the InvoiceComponent2 interface. The module check runs before the AppComponent
     * check.
     */
    public InvoiceComponent2 build() {
      if (invoiceModule2 == null) {
        throw new IllegalStateException(
            InvoiceModule2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvoiceSuccessComponent(this);
    }

    public Builder invoiceModule2(InvoiceModule2 invoiceModule2) {
      // Rejects a null module here, so the error surfaces before build is called.
      this.invoiceModule2 = Preconditions.checkNotNull(invoiceModule2);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
