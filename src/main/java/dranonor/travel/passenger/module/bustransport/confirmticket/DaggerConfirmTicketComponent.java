/*
 * Wires the confirm-ticket fragment to its dependencies. The builder must be given both a
 * ConfirmTicketModule and an AppComponent. initialize turns those into providers: the view comes
 * from the module, and the utilities, account manager, bus data proxy and account repository come
 * from AppComponent getters. It then chains them into the presenter factory and the fragment
 * injector, in the order each needs its inputs. inject hands a fragment to that injector, which
 * supplies it a presenter and the utilities.
 */
package dranonor.travel.passenger.module.bustransport.confirmticket;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.utils.AppUtils;

public final class DaggerConfirmTicketComponent implements ConfirmTicketComponent {
  private Provider<AppUtils> utilsProvider;

  private Provider<BusinessManager> accountManagerProvider;

  private MembersInjector<ConfirmTicketPresenter> presenterMembersInjector;

  private Provider<ConfirmTicketContract.View2> viewProvider;

  private Provider<BusDataSourceProxy> dataManagerProvider;

  private Provider<AccountRepository> passengerRepositoryProvider;

  private Provider<ConfirmTicketPresenter> presenterProvider;

  private MembersInjector<ConfirmTicketFragment> fragmentMembersInjector;

  private DaggerConfirmTicketComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider or injector is created before the factory that takes it. For
   * example, presenterMembersInjector and the three constructor providers must exist before
   * presenterProvider, and presenterProvider must exist before fragmentMembersInjector.
   */
  private void initialize(final Builder builder) {

    // None of these providers cache, so every get() goes back to appComponent, and each presenter
    // request builds a new presenter.
    this.utilsProvider = new AppUtilsProvider(builder.appComponent);

    this.accountManagerProvider = new AccountManagerProvider(builder.appComponent);

    this.presenterMembersInjector =
        ConfirmTicketPresenterMembersInjector.create(utilsProvider, accountManagerProvider);

    this.viewProvider = ConfirmTicketModule_ProvideViewFactory.create(builder.module);

    this.dataManagerProvider = new DataManagerProvider(builder.appComponent);

    this.passengerRepositoryProvider = new PassengerRepositoryProvider(builder.appComponent);

    this.presenterProvider =
        ConfirmTicketPresenter_Factory.create(
            presenterMembersInjector,
            viewProvider,
            dataManagerProvider,
            passengerRepositoryProvider);

    this.fragmentMembersInjector =
        ConfirmTicketFragment_MembersInjector.create(presenterProvider, utilsProvider);
  }

  @Override
  public void inject(ConfirmTicketFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ConfirmTicketModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one throws IllegalStateException naming the missing
     * type, and the module is checked first.
     */
    public ConfirmTicketComponent build() {
      if (module == null) {
        throw new IllegalStateException(ConfirmTicketModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmTicketComponent(this);
    }

    public Builder module(ConfirmTicketModule module) {
      // Null is rejected right away with a NullPointerException, so build() can only fail for a
      // setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getHelper() to a Provider<AppUtils>. A null return throws
   * NullPointerException with the message below, instead of being injected.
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
   * Supplies the presenter's accountManager field from AppComponent.getAppConfig(), with the same
   * null check.
   */
  private static class AccountManagerProvider implements Provider<BusinessManager> {
    private final AppComponent appComponent;

    AccountManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusinessManager get() {
      return Preconditions.checkNotNull(
          appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the presenter's BusDataSourceProxy from AppComponent.getCarRepository(), with the
   * same null check.
   */
  private static class DataManagerProvider implements Provider<BusDataSourceProxy> {
    private final AppComponent appComponent;

    DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusDataSourceProxy get() {
      return Preconditions.checkNotNull(
          appComponent.getCarRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the presenter's AccountRepository from AppComponent.getAccountRepository(), with the
   * same null check.
   */
  private static class PassengerRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    PassengerRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
