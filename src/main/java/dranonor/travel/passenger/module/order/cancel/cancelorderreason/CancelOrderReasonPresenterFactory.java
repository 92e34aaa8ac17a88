/*
 * Builds a fresh CancelOrderReasonPresenter on every get call. It pulls one value from each of the
 * three providers and passes them to the constructor, then runs the members injector over the new
 * object before returning it. create and the public constructor take the same four collaborators.
 * The constructor checks them only with assert, so nulls pass when assertions are disabled.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class CancelOrderReasonPresenterFactory implements Factory<CancelOrderReasonPresenter> {
  private final MembersInjector<CancelOrderReasonPresenter> membersInjector;

  private final Provider<CancelOrderReasonContract.View2> viewProvider;

  /**
   * Supplies the OrderRepository passed as the presenter's second constructor argument; the next
   * field supplies the FeedbackRepository passed third.
   */
  private final Provider<OrderRepository> fareRepositoryProvider;

  private final Provider<FeedbackRepository> orderRepositoryProvider;

  @Override
  public CancelOrderReasonPresenter get() {
    return createPresenter();
  }

  public CancelOrderReasonPresenterFactory(
      MembersInjector<CancelOrderReasonPresenter> membersInjector,
      Provider<CancelOrderReasonContract.View2> viewProvider,
      Provider<OrderRepository> fareRepositoryProvider,
      Provider<FeedbackRepository> orderRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert fareRepositoryProvider != null;
    this.fareRepositoryProvider = fareRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  /**
   * Constructor injection happens first and field injection second, so members set by the injector
   * are not available inside the presenter constructor.
   */
  public CancelOrderReasonPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CancelOrderReasonPresenter(
            viewProvider.get(), fareRepositoryProvider.get(), orderRepositoryProvider.get()));
  }

  public static Factory<CancelOrderReasonPresenter> create(
      MembersInjector<CancelOrderReasonPresenter> membersInjector,
      Provider<CancelOrderReasonContract.View2> viewProvider,
      Provider<OrderRepository> fareRepositoryProvider,
      Provider<FeedbackRepository> orderRepositoryProvider) {
    return new CancelOrderReasonPresenterFactory(
        membersInjector, viewProvider, fareRepositoryProvider, orderRepositoryProvider);
  }
}
