/*
 * Implements FeedbackListComponent by wiring providers in code. The builder collects a
 * FeedbackListModule and an AppComponent, initialize chains providers from them into a presenter
 * provider, and inject hands that provider to the fragment's members injector. Nothing is cached,
 * so each injection creates a new presenter. Each AppComponent lookup happens only when a
 * provider's get is called.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.internal.Preconditions;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.utils.AppUtils;

public final class FeedbackListComponentImpl implements FeedbackListComponent {
  private javax.inject.Provider<AppUtils> networkServiceProvider;

  private dagger.MembersInjector<FeedbackListPresenter> presenterMembersInjector;

  private javax.inject.Provider<FeedbackListContract.View> viewProvider;

  private javax.inject.Provider<FeedbackRepository> repositoryProvider;

  private javax.inject.Provider<FeedbackListPresenter> presenterProvider;

  private dagger.MembersInjector<FeedbackListFragment> fragmentMembersInjector;

  private FeedbackListComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones created before it. The presenter injector,
   * view provider and repository provider must exist before the presenter factory, and that
   * factory must exist before the fragment injector.
   */
  private void initialize(final Builder builder) {

    this.networkServiceProvider =
        new SchedulerProvider(builder.appComponent);

    this.presenterMembersInjector =
        FeedbackListPresenterMembersInjector.create(networkServiceProvider);

    this.viewProvider = ProvideViewFactory.create(builder.feedbackModule);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    this.presenterProvider =
        FeedbackListPresenterFactory.create(
            presenterMembersInjector, viewProvider, repositoryProvider);

    this.fragmentMembersInjector = FeedbackListFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(FeedbackListFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FeedbackListModule feedbackModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required; a missing one fails here with an IllegalStateException
     * naming its class, rather than later during injection.
     */
    public FeedbackListComponent build() {
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedbackListComponentImpl(this);
    }

    /**
     * A null module is rejected at once through checkNotNull, not deferred to build.
     */
    public Builder setFeedbackModule(FeedbackListModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies AppUtils by calling getHelper on the app component each time get runs; a null result
   * throws NullPointerException with the message below.
   */
  private static class SchedulerProvider implements javax.inject.Provider<AppUtils> {
    private final AppComponent appComponent;

    SchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as SchedulerProvider, but asks the app component for getSafetyRepository and
   * passes that on as the FeedbackRepository.
   */
  private static class RepositoryProvider implements javax.inject.Provider<FeedbackRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedbackRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getSafetyRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
