/*
 * Creates NeedHelpPresenter instances for the component. Each get constructs a new presenter from
 * the current view and repository providers, then runs presenterInjector on it before returning
 * it. No instance is kept, so every call yields a distinct presenter.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.order.OrderRepository;

public final class NeedHelpPresenterFactory implements Factory<NeedHelpPresenter> {
  private final MembersInjector<NeedHelpPresenter> presenterInjector;

  private final Provider<NeedHelpContract.View2> view;

  private final Provider<FeedbackRepository> tagRepository;

  private final Provider<OrderRepository> commentRepository;

  public NeedHelpPresenterFactory(
      MembersInjector<NeedHelpPresenter> presenterInjector, Provider<NeedHelpContract.View2> view, Provider<FeedbackRepository> tagRepository, Provider<OrderRepository> commentRepository) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces at
    // the first get().
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert view != null;
    this.view = view;
    assert tagRepository != null;
    this.tagRepository = tagRepository;
    assert commentRepository != null;
    this.commentRepository = commentRepository;
  }

  @Override
  public NeedHelpPresenter get() {  
    return createPresenter();
  }

  public NeedHelpPresenter createPresenter() {
    // Constructor arguments are resolved first, and member injection runs after construction.
    // Anything injectMembers sets is therefore not yet available inside the constructor.
    return MembersInjectors.injectMembers(
        presenterInjector,
        new NeedHelpPresenter(view.get(), tagRepository.get(), commentRepository.get()));
  }

  public static Factory<NeedHelpPresenter> create(
      MembersInjector<NeedHelpPresenter> presenterInjector, Provider<NeedHelpContract.View2> view, Provider<FeedbackRepository> tagRepository, Provider<OrderRepository> commentRepository) {  
    return new NeedHelpPresenterFactory(presenterInjector, view, tagRepository, commentRepository);
  }
}
