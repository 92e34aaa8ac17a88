/*
 * Connects WalletFragment to a WalletPresenter. Providers read repositories and AppUtils from
 * AppComponent and the view from WalletModule, WalletPresenterFactory builds the presenter from
 * them, and WalletFragmentMembersInjector puts the presenter and utils into the fragment. The
 * builder requires both WalletModule and AppComponent. initialize runs once per component, and
 * every inject call reuses the resulting fragment injector.
 */
package dranonor.travel.passenger.module.menu.wallet;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.AppUtils;

public final class WalletComponentImpl implements WalletComponent {
  private javax.inject.Provider<WalletContract.WalletViewContract> viewProvider;

  private javax.inject.Provider<AccountRepository> apiServiceProvider;

  private javax.inject.Provider<WalletRepository> accountProvider;

  private javax.inject.Provider<AppUtils> utilsProvider;

  private MembersInjector<WalletPresenter> presenterInjector;

  private javax.inject.Provider<WalletPresenter> presenterProvider;

  private MembersInjector<WalletFragment> fragmentInjector;

  private WalletComponentImpl(WalletComponentBuilder builder) {

    assert builder != null;
    initialize(builder);
  }

  public static WalletComponentBuilder builder() {
    return new WalletComponentBuilder();
  }

  /**
   * The order follows the dependencies: utilsProvider feeds presenterInjector; presenterProvider
   * needs presenterInjector plus the view, api and account providers; fragmentInjector needs
   * presenterProvider. Moving a line above what it uses would pass a still-null field into create.
   */
  private void initialize(final WalletComponentBuilder builder) {

    this.utilsProvider = new WalletUtilsProvider(builder.appComponent);

    this.presenterInjector = WalletPresenterMembersInjector.create(utilsProvider);

    // The view comes from the WalletModule given to the builder, which WalletFragment builds with
    // itself.
    this.viewProvider = WalletModuleProvideViewFactory.create(builder.viewModule);

    this.apiServiceProvider = new WalletApiServiceProvider(builder.appComponent);

    this.accountProvider = new AccountProvider(builder.appComponent);

    this.presenterProvider = WalletPresenterFactory.create(presenterInjector, viewProvider, apiServiceProvider, accountProvider);

    this.fragmentInjector = WalletFragmentMembersInjector.create(presenterProvider, utilsProvider);
  }

  @Override
  public void inject(WalletFragment walletFragment) {
    // Reuses the injector built in initialize, so each call asks presenterProvider and
    // utilsProvider for values again.
    fragmentInjector.injectMembers(walletFragment);
  }

  /**
   * Serves a WalletRepository by calling getMapRepository on the AppComponent, rejecting null.
   */
  private static class AccountProvider implements javax.inject.Provider<WalletRepository> {
    private final AppComponent appComponent;

    AccountProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WalletRepository get() {
      return Preconditions.checkNotNull(appComponent.getMapRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves AppUtils from getHelper; it feeds both the presenter's members injector and the
   * fragment's utils field.
   */
  private static class WalletUtilsProvider implements javax.inject.Provider<AppUtils> {
    private final AppComponent appComponent;

    WalletUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves the AccountRepository that the presenter uses for its passenger request.
   */
  private static class WalletApiServiceProvider implements javax.inject.Provider<AccountRepository> {
    private final AppComponent appComponent;

    WalletApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(appComponent.getAccountRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class WalletComponentBuilder {
    private WalletModule viewModule;

    private AppComponent appComponent;

    private WalletComponentBuilder() {
    }

    /**
     * Both modules are required; WalletModule is checked first, so with neither set the error
     * names WalletModule.
     */
    public WalletComponent build() {
      if (viewModule == null) {
        throw new IllegalStateException(WalletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new WalletComponentImpl(this);
    }

    /**
     * Rejects null right away with a NullPointerException from checkNotNull, before build is
     * reached.
     */
    public WalletComponentBuilder setWalletModule(WalletModule walletModule) {
      this.viewModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    public WalletComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
