/*
 * Creates a RechargePresenter on every get. It reads the view and both repositories from their
 * providers, calls the constructor, then runs the members injector on the new instance before
 * returning it. No instance is kept, so callers get a distinct presenter each time.
 */
package dranonor.travel.passenger.module.menu.wallet.recharge;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.wallet.WalletRepository;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
	private final MembersInjector<RechargePresenter> membersInjector;

	private final Provider<RechargeContract.View2> viewProvider;

	private final Provider<WalletRepository> walletRepositoryProvider;

	private final Provider<AccountRepository> accountRepositoryProvider;

	/**
	 * The constructor takes the view, then WalletRepository, then AccountRepository. Swapping the
	 * two repository providers would not compile, because their types differ.
	 */
	public RechargePresenter_Factory(
			MembersInjector<RechargePresenter> membersInjector,
			Provider<RechargeContract.View2> viewProvider,
			Provider<WalletRepository> rechargeRepositoryProvider,
			Provider<AccountRepository> walletRepositoryProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
		assert rechargeRepositoryProvider != null;
		this.walletRepositoryProvider = rechargeRepositoryProvider;
		assert walletRepositoryProvider != null;
		this.accountRepositoryProvider = walletRepositoryProvider;
	}

	@Override
	public RechargePresenter get() {
		return createPresenter();
	}

	/**
	 * Member injection runs only after construction, so fields set by the injector are not yet
	 * available inside the RechargePresenter constructor.
	 */
	public RechargePresenter createPresenter() {
		return MembersInjectors.injectMembers(
				membersInjector,
				new RechargePresenter(
						viewProvider.get(),
						walletRepositoryProvider.get(),
						accountRepositoryProvider.get()));
	}

	public static Factory<RechargePresenter> create(
			MembersInjector<RechargePresenter> membersInjector,
			Provider<RechargeContract.View2> viewProvider,
			Provider<WalletRepository> walletRepositoryProvider,
			Provider<AccountRepository> accountRepositoryProvider) {
		return new RechargePresenter_Factory(
				membersInjector,
				viewProvider,
				walletRepositoryProvider,
				accountRepositoryProvider);
	}
}
