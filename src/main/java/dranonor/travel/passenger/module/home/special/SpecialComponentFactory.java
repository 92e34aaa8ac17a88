/*
 * Builds a SpecialHomePresenter for Dagger in two steps. get() first pulls one value from each of
 * seven providers and passes them to the presenter's constructor in a fixed order: View,
 * AMapManager, TravelRepositoryImpl, AccountRepository, OrderRepository, HomeUIManager,
 * FeedbackRepository. It then hands the new object to the members injector for field injection.
 * The factory keeps no instance, so each get() yields a new presenter; whether the dependencies
 * inside it are shared is up to the providers.
 */
package dranonor.travel.passenger.module.home.special;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.home.HomeUIManager;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;

public final class SpecialComponentFactory implements Factory<SpecialHomePresenter> {
  /**
   * Runs after construction, so the fields it sets are still unset while the presenter's
   * constructor executes.
   */
  private final MembersInjector<SpecialHomePresenter> membersInjector;

  private final Provider<SpecialHomeContract.View> configProvider;

  private final Provider<AMapManager> adRepositoryProvider;

  private final Provider<TravelRepositoryImpl> accountRepositoryProvider;

  private final Provider<AccountRepository> walletRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<HomeUIManager> tripRepositoryProvider;

  private final Provider<FeedbackRepository> messageRepositoryProvider;

  public SpecialComponentFactory(
      MembersInjector<SpecialHomePresenter> membersInjector,
      Provider<SpecialHomeContract.View> configProvider,
      Provider<AMapManager> adRepositoryProvider,
      Provider<TravelRepositoryImpl> accountRepositoryProvider,
      Provider<AccountRepository> walletRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<HomeUIManager> tripRepositoryProvider,
      Provider<FeedbackRepository> messageRepositoryProvider) {
    // These asserts fire only when JVM assertions are enabled. Without them a null provider is
    // stored and fails later with a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert adRepositoryProvider != null;
    this.adRepositoryProvider = adRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert walletRepositoryProvider != null;
    this.walletRepositoryProvider = walletRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert tripRepositoryProvider != null;
    this.tripRepositoryProvider = tripRepositoryProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public SpecialHomePresenter get() {
    // MembersInjectors.injectMembers runs membersInjector on the instance and returns that same
    // instance, so the caller gets a presenter with both constructor and field dependencies in
    // place. The argument order here must follow the SpecialHomePresenter constructor's parameter
    // order.
    return MembersInjectors.injectMembers(
        membersInjector, new SpecialHomePresenter(
                configProvider.get(),
                adRepositoryProvider.get(),
                accountRepositoryProvider.get(),
                walletRepositoryProvider.get(),
                orderRepositoryProvider.get(),
                tripRepositoryProvider.get(),
                messageRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor; it takes the same eight arguments in the same order and
   * adds no checks of its own.
   */
  public static Factory<SpecialHomePresenter> create(
      MembersInjector<SpecialHomePresenter> membersInjector,
      Provider<SpecialHomeContract.View> configProvider,
      Provider<AMapManager> adRepositoryProvider,
      Provider<TravelRepositoryImpl> accountRepositoryProvider,
      Provider<AccountRepository> walletRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<HomeUIManager> tripRepositoryProvider,
      Provider<FeedbackRepository> messageRepositoryProvider) {
    return new SpecialComponentFactory(
        membersInjector,
        configProvider,
        adRepositoryProvider,
        accountRepositoryProvider,
        walletRepositoryProvider,
        orderRepositoryProvider,
        tripRepositoryProvider,
        messageRepositoryProvider);
  }
}
