/*
 * Wires the dependencies of SelectAddressFragment. The Builder requires both a SelectAddressModule
 * and an AppComponent. initialize then creates one provider per dependency: four forward to
 * AppComponent getters, and the view comes from the module. The presenter is assembled by
 * SelectAddressPresenter_Factory from those providers plus a members injector that supplies it
 * with AppUtils. injectFragment runs the fragment's members injector, which pulls the presenter,
 * AccountRepository and AppUtils from those providers.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class DaggerSelectAddressComponent implements SelectAddressComponent {
  /**
   * Shared by the presenter's members injector and the fragment injector, so both get AppUtils
   * from the same AppComponent getter.
   */
  private Provider<AppUtils> sessionProvider;

  private MembersInjector<SelectAddressPresenter> presenterMembersInjector;

  private Provider<AMapManager> orderRepositoryProvider;

  private Provider<AccountRepository> userRepositoryProvider;

  private Provider<TravelRepositoryImpl> travelRepositoryProvider;

  private Provider<SelectAddressContract.View2> viewProvider;

  private Provider<SelectAddressPresenter> presenterProvider;

  private MembersInjector<SelectAddressFragment> fragmentInjector;

  private DaggerSelectAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider must exist before the factories and injectors that take it are
   * created, or they would capture null fields.
   */
  private void initialize(final Builder builder) {

    this.sessionProvider = new SessionProvider(builder.appComponent);

    this.presenterMembersInjector = SelectAddressPresenter_MembersInjector.create(sessionProvider);

    // Supplies the AMapManager that AppComponent.getOrderRepository returns.
    this.orderRepositoryProvider = new SourceProvider(builder.appComponent);

    this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);

    // Supplies the TravelRepositoryImpl that AppComponent.getVehicleRepository returns.
    this.travelRepositoryProvider = new AddressStoreProvider(builder.appComponent);

    // The view is whatever SelectAddressModule holds; the fragment passes itself when it builds
    // the module.
    this.viewProvider = SelectAddressModule_ProvideViewFactory.create(builder.module);

    // Arguments follow the parameter order of SelectAddressPresenter_Factory.create; swapping two
    // providers of different types would not compile, but the order must still match that method.
    this.presenterProvider =
        SelectAddressPresenter_Factory.create(
            presenterMembersInjector,
            orderRepositoryProvider,
            userRepositoryProvider,
            travelRepositoryProvider,
            viewProvider);

    // The fragment receives the presenter, the AccountRepository and the same AppUtils provider
    // used for the presenter.
    this.fragmentInjector =
        SelectAddressFragment_MembersInjector.create(
            presenterProvider, userRepositoryProvider, sessionProvider);
  }

  @Override
  public void injectFragment(SelectAddressFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SelectAddressModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory; a missing one throws IllegalStateException naming its class
     * instead of failing later during injection.
     */
    public SelectAddressComponent build() {
      if (module == null) {
        throw new IllegalStateException(SelectAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectAddressComponent(this);
    }

    public Builder setModule(SelectAddressModule module) {
      // checkNotNull throws at once on null, so build can only see null when a setter was never
      // called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class SourceProvider implements Provider<AMapManager> {
    private final AppComponent appComponent;

    SourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AMapManager get() {
      // Throws NullPointerException with this message if the AppComponent getter returns null, so
      // a missing dependency surfaces at injection time.
      return Preconditions.checkNotNull(
          appComponent.getOrderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    UserRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      // Same null rule as the other forwarding providers.
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AddressStoreProvider implements Provider<TravelRepositoryImpl> {
    private final AppComponent appComponent;

    AddressStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TravelRepositoryImpl get() {
      // Same null rule as the other forwarding providers.
      return Preconditions.checkNotNull(
          appComponent.getVehicleRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to AppComponent.getHelper and rejects a null result like the other providers.
   */
  private static class SessionProvider implements Provider<AppUtils> {
  private final AppComponent appComponent;

  SessionProvider(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AppUtils get() {
    return Preconditions.checkNotNull(
        appComponent.getHelper(),
        "Cannot return null from a non-@Nullable component method");
  }
}
}
