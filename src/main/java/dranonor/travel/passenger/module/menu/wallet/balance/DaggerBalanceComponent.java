/*
 * Implements BalanceComponent by wiring providers into an injector for BalanceDetailFragment. The
 * builder collects a BalanceModule and an AppComponent, and initialize then chains them:
 * AppComponent supplies AppUtils and AccountRepository, the module supplies the view,
 * BalancePresenterFactory combines these into presenters, and the fragment injector assigns one to
 * the fragment when inject is called. Nothing is cached, so each inject call constructs a new
 * presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.balance;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerBalanceComponent implements BalanceComponent {
  private Provider<AppUtils> utilsProvider;

  private MembersInjector<BalancePresenter> balancePresenterInjector;

  private Provider<BalanceContract.View2> viewProvider;

  private Provider<AccountRepository> repositoryProvider;

  private Provider<BalancePresenter> presenterProvider;

  private MembersInjector<BalanceDetailFragment> fragmentInjector;

  private DaggerBalanceComponent(BalanceComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static BalanceComponentBuilder builder() {
    return new BalanceComponentBuilder();
  }

  private void initialize(final BalanceComponentBuilder builder) {
    // Order matters: each create call stores the provider it is given, so a provider must be
    // assigned before the line that passes it on, or the consumer would keep a null.
    this.utilsProvider = new UtilsProvider(builder.appComponent);
    this.balancePresenterInjector = BalancePresenterMembersInjector.create(utilsProvider);
    this.viewProvider = BalanceModule_ProvideViewFactory.create(builder.module);
    this.repositoryProvider = new BalanceRepositoryProvider(builder.appComponent);
    this.presenterProvider =
        BalancePresenterFactory.create(
            balancePresenterInjector, viewProvider, repositoryProvider);
    this.fragmentInjector = BalanceDetailFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BalanceDetailFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Fetches the repository from AppComponent on every get and rejects a null result.
   */
  private static class BalanceRepositoryProvider implements Provider<AccountRepository> {
    private final AppComponent appComponent;

    BalanceRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getAccountRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppUtils, read through AppComponent.getHelper.
   */
  private static class UtilsProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class BalanceComponentBuilder {
    private BalanceModule module;

    private AppComponent appComponent;

    private BalanceComponentBuilder() {}

    public BalanceComponent build() {
      // Both dependencies are mandatory; build throws an IllegalStateException naming whichever
      // one was not set, checking the module first.
      if (module == null) {
        throw new IllegalStateException(BalanceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBalanceComponent(this);
    }

    public BalanceComponentBuilder balanceModule(BalanceModule module) {
      // Null arguments are rejected immediately, so a dependency can only be missing when its
      // setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public BalanceComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
