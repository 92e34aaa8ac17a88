/*
 * Builds the object graph for the redeem-coupon screen. The builder requires both a
 * RedeemCouponModule and an AppComponent, and initialize wires the providers in dependency order.
 * inject then fills the fragment with a presenter built from the module's view and the
 * AppComponent's AccountRepository, with members taken from the AppComponent's AppUtils. No
 * provider caches its result, so each request for a presenter creates a new one.
 */
package dranonor.travel.passenger.module.menu.wallet.coupon.redeemcoupon;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerRedeemCouponComponent implements RedeemCouponComponent {
  private Provider<AppUtils> schedulerProvider;

  private MembersInjector<RedeemCouponPresenter> presenterMembersInjector;

  private Provider<RedeemCouponContract.View2> viewProvider;

  private Provider<AccountRepository> dataManagerProvider;

  private Provider<RedeemCouponPresenter> presenterProvider;

  private MembersInjector<RedeemCouponFragment> fragmentMembersInjector;

  private DaggerRedeemCouponComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created before the objects that take them. The members injector needs
    // schedulerProvider, the presenter factory needs that injector plus the view and data
    // providers, and the fragment injector needs the presenter factory. Moving a line earlier
    // would hand a still-null field to the next create call.
    this.schedulerProvider = new SchedulerProvider(builder.appComponent);

    this.presenterMembersInjector = RedeemCouponPresenter_MembersInjector.create(schedulerProvider);

    this.viewProvider = RedeemCouponModule_ProvideViewFactory.create(builder.redeemCouponModule);

    this.dataManagerProvider = new DataManagerProvider(builder.appComponent);

    this.presenterProvider =
        RedeemCouponPresenter_Factory.create(
            presenterMembersInjector, viewProvider, dataManagerProvider);

    this.fragmentMembersInjector = RedeemCouponFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RedeemCouponFragment fragment) {
    // Each call builds a fresh presenter through presenterProvider and assigns it to the
    // fragment's presenter field.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RedeemCouponModule redeemCouponModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts must be supplied before build. A missing one fails here with
     * IllegalStateException rather than later during injection.
     */
    public RedeemCouponComponent build() {
      if (redeemCouponModule == null) {
        throw new IllegalStateException(RedeemCouponModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRedeemCouponComponent(this);
    }

    public Builder redeemCouponModule(RedeemCouponModule redeemCouponModule) {
      // checkNotNull rejects null at once, so build's null check only fires when this setter was
      // never called.
      this.redeemCouponModule = Preconditions.checkNotNull(redeemCouponModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class SchedulerProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    SchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      // The AppComponent is read on every get, not once. A null from getHelper throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataManagerProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    DataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      // Same lazy read as SchedulerProvider, applied to the repository that the presenter uses for
      // loading coupons.
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
