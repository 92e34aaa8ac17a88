/*
 * Builds the coupon object graph and injects CouponFragment. The Builder needs a CouponModule and
 * an AppComponent. initialize then wraps AppComponent's helper and repository getters as
 * providers, combines them with the module's view in CouponPresenterFactory, and ends with the
 * fragment injector that inject uses. The providers cache nothing, so each inject call creates a
 * new presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerCouponComponent implements CouponComponent {
  private javax.inject.Provider<AppUtils> utilsProvider;
  private MembersInjector<CouponPresenter> presenterInjector;
  private javax.inject.Provider<CouponContract.View> viewProvider;
  private javax.inject.Provider<WalletRepository> repositoryProvider;
  private javax.inject.Provider<CouponPresenter> presenterProvider;
  private MembersInjector<CouponFragment> fragmentInjector;

  private DaggerCouponComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each line uses only fields set above it, so reordering these lines would hand a null provider
   * to a create call.
   */
  private void initialize(final Builder builder) {  
    this.utilsProvider = new UtilsProvider(builder.appComponent);
    this.presenterInjector = CouponPresenterMembersInjector.create(utilsProvider);
    this.viewProvider = CouponModuleProvideViewFactory.create(builder.module);
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);
    this.presenterProvider = CouponPresenterFactory.create(presenterInjector, viewProvider, repositoryProvider);
    this.fragmentInjector = CouponFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CouponFragment fragment) {  
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CouponModule module;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * The setters already reject null, so these checks only catch a setter that was never called.
     */
    public CouponComponent build() {  
      if (module == null) {
        throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponComponent(this);
    }

    public Builder module(CouponModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads AppComponent.getHelper() on each get() and rejects null; its single instance feeds the
   * presenter members injector.
   */
  private static class UtilsProvider implements javax.inject.Provider<AppUtils> {
    private final AppComponent component;

    UtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      return provideUtils();
    }

    public AppUtils provideUtils() {
      return Preconditions.checkNotNull(
          component.getHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the WalletRepository by reading AppComponent.getMapRepository() on each get(), and
   * rejects null with the message below.
   */
  private static class RepositoryProvider implements javax.inject.Provider<WalletRepository> {
    private final AppComponent component;

    RepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public WalletRepository get() {
      return provideRepository();
    }

    public WalletRepository provideRepository() {
      return Preconditions.checkNotNull(
          component.getMapRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
