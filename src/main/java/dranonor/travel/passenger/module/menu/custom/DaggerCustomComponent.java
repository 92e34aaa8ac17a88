/*
 * Wires CustomFragment's injection graph. The AppUtils and FeedbackRepository providers read from
 * AppComponent and the view provider from CustomModule. From those it builds the presenter
 * factory, and from that the fragment injector. Nothing is cached, so each inject call creates a
 * new CustomPresenter. The Builder rejects null in its setters, and build throws
 * IllegalStateException unless both the module and AppComponent were set.
 */
package dranonor.travel.passenger.module.menu.custom;

import dagger.internal.Preconditions;
import dagger.MembersInjector;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerCustomComponent implements CustomComponent {
  private javax.inject.Provider<AppUtils> helperProvider;

  private MembersInjector<CustomPresenter> presenterMembersInjector;

  private javax.inject.Provider<CustomContract.View2> viewProvider;

  private javax.inject.Provider<FeedbackRepository> customRepoProvider;
  private javax.inject.Provider<CustomPresenter> presenterProvider;

  private MembersInjector<CustomFragment> fragmentMembersInjector;

  private DaggerCustomComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so reordering would pass
   * null into a factory's create and fail there or at the first get.
   */
  private void initialize(final Builder builder) {

    this.helperProvider = new HelperProvider(builder.appComponent);

    this.presenterMembersInjector = CustomPresenterMembersInjector.create(helperProvider);

    this.viewProvider = CustomModuleProvideViewFactory.create(builder.module);

    this.customRepoProvider = new RepoProvider(builder.appComponent);
    // Combines the members injector, view provider and repository provider; the view is the
    // fragment handed to CustomModule.
    this.presenterProvider =
        CustomPresenterFactory.create(presenterMembersInjector, viewProvider, customRepoProvider);

    this.fragmentMembersInjector = CustomFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CustomFragment fragment) {
    // Builds a fresh presenter through presenterProvider and assigns it to the fragment.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CustomModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are checked here, not in the setters, so a builder missing either one
     * fails at build.
     */
    public CustomComponent build() {
      if (module == null) {
        throw new IllegalStateException(CustomModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomComponent(this);
    }

    public Builder setModule(CustomModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes appComponent.getSafetyRepository() as a provider, looked up again on every get().
   */
  private static class RepoProvider implements javax.inject.Provider<FeedbackRepository> {
    private final AppComponent appComponent;

    RepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedbackRepository get() {
      // If the component returns null, checkNotNull throws NullPointerException with this message
      // instead of passing null to the presenter.
      return Preconditions.checkNotNull(
          appComponent.getSafetyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes appComponent.getHelper() as a provider, looked up again on every get().
   */
  private static class HelperProvider implements javax.inject.Provider<AppUtils> {
    private final AppComponent appComponent;

    HelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
