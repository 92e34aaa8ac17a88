/*
 * Builds the object graph for the recharge screen. The Builder collects a RechargeModule and an
 * AppComponent, and initialize wires providers so that each inject call creates a
 * RechargePresenter from the module's view and the two repositories taken from AppComponent. It
 * then sets that presenter and an AppUtils on the fragment. The AppComponent-backed providers call
 * AppComponent on every get and reject null, and nothing is cached here, so each inject builds a
 * new presenter.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.wallet.WalletRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerRechargeComponent implements RechargeComponent {
	private Provider<AppUtils> preferenceStoreProvider;
	private MembersInjector<RechargePresenter> presenterInjector;
	private Provider<RechargeContract.View2> viewProvider;
	/**
	 * Supplies the WalletRepository, read from AppComponent.getMapRepository on each get.
	 */
	private Provider<WalletRepository> repositoryProvider;
	/**
	 * Supplies the AccountRepository, read from AppComponent.getAccountRepository on each get.
	 */
	private Provider<AccountRepository> walletRepositoryProvider;
	private Provider<RechargePresenter> presenterProvider;
	private MembersInjector<RechargeFragment> fragmentInjector;
	/**
	 * Only reached through Builder.build, which has already checked that both dependencies are
	 * set, so initialize can read them directly.
	 */
	private DaggerRechargeComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters: each provider is created before the one that takes it as an argument.
	 * presenterInjector, viewProvider and the two repository providers feed presenterProvider,
	 * which in turn feeds fragmentInjector.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {

		// The same AppUtils provider serves both the presenter's member injection and the
		// fragment's sessionManager field.
		this.preferenceStoreProvider = new PreferenceStoreProvider(builder.appComponent);
		this.presenterInjector = RechargePresenter_MembersInjector.create(preferenceStoreProvider);
		this.viewProvider = RechargeModule_ProvideViewFactory.create(builder.rechargeModule);
		this.repositoryProvider = new RechargeRepositoryProvider(builder.appComponent);
		this.walletRepositoryProvider = new WalletRepositoryProvider(builder.appComponent);
		this.presenterProvider = RechargePresenter_Factory.create(presenterInjector, viewProvider, repositoryProvider, walletRepositoryProvider);
		this.fragmentInjector = RechargeFragment_MembersInjector.create(presenterProvider, preferenceStoreProvider);
	}

	/**
	 * Each call runs RechargePresenter_Factory again, so injecting the same fragment twice gives
	 * it a different presenter instance.
	 */
	@Override
	public void inject(RechargeFragment rechargeFragment) {
		fragmentInjector.injectMembers(rechargeFragment);
	}

	public static final class Builder {
		private RechargeModule rechargeModule;

		private AppComponent appComponent;

		private Builder() {
		}

		/**
		 * Both dependencies are required. A missing one throws IllegalStateException naming its
		 * type, rather than failing later inside a provider.
		 */
		public RechargeComponent build() {
			if (rechargeModule == null) {
				throw new IllegalStateException(RechargeModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerRechargeComponent(this);
		}

		/**
		 * Null is rejected at once by checkNotNull; calling this twice keeps the last value.
		 */
		public Builder rechargeModule(RechargeModule rechargeModule) {
			this.rechargeModule = Preconditions.checkNotNull(rechargeModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	/**
	 * Adapts AppComponent.getHelper to a Provider. A null result throws NullPointerException with
	 * the given message instead of reaching an injected field.
	 */
	private static class PreferenceStoreProvider implements Provider<AppUtils> {
		private final AppComponent appComponent;

		@Override
		public AppUtils get() {
			return providePreferenceStore();
		}

		PreferenceStoreProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		public AppUtils providePreferenceStore() {
			return Preconditions.checkNotNull(
					appComponent.getHelper(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Adapts AppComponent.getMapRepository to a Provider of WalletRepository, with the same null
	 * rejection.
	 */
	private static class RechargeRepositoryProvider implements Provider<WalletRepository> {
		private final AppComponent appComponent;

		@Override
		public WalletRepository get() {
			return provideRechargeRepository();
		}

		RechargeRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		public WalletRepository provideRechargeRepository() {
			return Preconditions.checkNotNull(
					appComponent.getMapRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}

	/**
	 * Adapts AppComponent.getAccountRepository to a Provider of AccountRepository, with the same
	 * null rejection.
	 */
	private static class WalletRepositoryProvider implements Provider<AccountRepository> {
		private final AppComponent appComponent;

		@Override
		public AccountRepository get() {
			return provideWalletRepository();
		}

		WalletRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		public AccountRepository provideWalletRepository() {
			return Preconditions.checkNotNull(
					appComponent.getAccountRepository(),
					"Cannot return null from a non-@Nullable component method");
		}
	}
}
