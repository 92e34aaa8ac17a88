/*
 * Wires the feedback screen's objects together. A Builder collects a FeedbackModule and an
 * AppComponent, and initialize chains providers so that each injectFragment call builds a new
 * FeedbackPresenter and stores it in the fragment. The presenter gets the module's view and a
 * repository taken from the AppComponent. It then passes through a members injector that supplies
 * AppUtils, also taken from the AppComponent. The providers are created in dependency order,
 * because each factory captures the providers made before it.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private MembersInjector<FeedbackPresenter> presenterInjector;
  private Provider<AppUtils> serviceProvider;
  private Provider<FeedbackContract.View2> viewProvider;
  private Provider<FeedbackRepository> repositoryProvider;
  private Provider<FeedbackPresenter> presenterProvider;
  private MembersInjector<FeedbackFragment> fragmentInjector;

  private DaggerFeedbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The AppComponent is not queried here: ServiceProvider calls getHelper only when a presenter
    // is actually built.
    this.serviceProvider = new ServiceProvider(builder.appComponent);

    this.presenterInjector = FeedbackPresenterInjector.create(serviceProvider);

    this.viewProvider = FeedbackModule_ProvideViewFactory.create(builder.feedbackModule);

    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    // This must come after the three providers above, since the factory keeps references to them.
    // Nothing caches the result, so every get yields a new presenter.
    this.presenterProvider = FeedbackPresenterFactory.create(presenterInjector, viewProvider, repositoryProvider);

    this.fragmentInjector = FeedbackFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectFragment(FeedbackFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. The module is checked first, and build fails with an
     * IllegalStateException naming whichever one is missing.
     */
    public FeedbackComponent build() {
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      // A null argument is rejected here by checkNotNull, so the null checks in build only catch a
      // setter that was never called.
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ServiceProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      // If getHelper returns null, this throws a NullPointerException with the given message
      // instead of injecting null.
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<FeedbackRepository> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedbackRepository get() {
      // Same rule as ServiceProvider: a null from getSafetyRepository fails here rather than
      // reaching the presenter constructor.
      return Preconditions.checkNotNull(
          appComponent.getSafetyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
