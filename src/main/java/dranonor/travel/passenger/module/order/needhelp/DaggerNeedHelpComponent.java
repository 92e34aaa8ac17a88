/*
 * Builds the object graph for the need-help screen and uses it to fill a NeedHelpFragment's
 * presenter field. Builder collects a NeedHelpModule and an AppComponent, and build() refuses to
 * continue without both. initialize then wires the providers in dependency order. Three providers
 * backed by AppComponent, plus the module's view factory, feed NeedHelpPresenterFactory, whose
 * output feeds the fragment injector. None of these providers keeps its result, so each inject
 * call constructs a new presenter.
 */
package dranonor.travel.passenger.module.order.needhelp;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.feedback.FeedbackRepository;
import dranonor.travel.passenger.data.order.OrderRepository;
import dranonor.travel.utils.AppUtils;

public final class DaggerNeedHelpComponent implements NeedHelpComponent {
  /**
   * Runs on every presenter after construction and passes schedulerProvider to
   * ViewMembersInjector.injectView.
   */
  private MembersInjector<NeedHelpPresenter> presenterInjector;

  private Provider<AppUtils> schedulerProvider;

  private Provider<NeedHelpContract.View2> viewProvider;

  private Provider<FeedbackRepository> tagRepositoryProvider;

  private Provider<OrderRepository> commentRepositoryProvider;

  private Provider<NeedHelpPresenter> presenterProvider;

  private MembersInjector<NeedHelpFragment> fragmentInjector;

  private DaggerNeedHelpComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters because each provider takes the ones above it as arguments.
   * presenterProvider needs presenterInjector, viewProvider and both repository providers already
   * set, and fragmentInjector needs presenterProvider. Reordering these lines would pass null into
   * the factories, which would only assert or fail later at get().
   */
  private void initialize(final Builder builder) {  
    this.schedulerProvider = new SchedulerProviderProvider(builder.appComponent);
    this.presenterInjector = NeedHelpPresenterMembersInjector.create(schedulerProvider);
    this.viewProvider = NeedHelpModuleViewFactory.create(builder.needHelpModule);
    this.tagRepositoryProvider = new TagRepositoryProvider(builder.appComponent);
    this.commentRepositoryProvider = new CommentRepositoryProvider(builder.appComponent);
    this.presenterProvider = NeedHelpPresenterFactory.create(presenterInjector, viewProvider, tagRepositoryProvider, commentRepositoryProvider);
    this.fragmentInjector =
        NeedHelpFragmentMembersInjector.create(presenterProvider);
  }

  /**
   * Delegates to fragmentInjector, which asks presenterProvider for a fresh presenter. Injecting
   * the same fragment twice therefore gives it two different presenter instances in turn.
   */
  @Override
  public void inject(NeedHelpFragment needHelpFragment) {
    fragmentInjector.injectMembers(needHelpFragment);
  }

  public static final class Builder {
    private NeedHelpModule needHelpModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters already reject null through checkNotNull. These checks therefore only catch a
     * setter that was never called, and the IllegalStateException names the missing type.
     */
    public NeedHelpComponent build() {
      if (needHelpModule == null) {
        throw new IllegalStateException(NeedHelpModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNeedHelpComponent(this);
    }

    public Builder setNeedHelpModule(NeedHelpModule needHelpModule) {
      this.needHelpModule = Preconditions.checkNotNull(needHelpModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the OrderRepository by calling getUserRepository on the AppComponent at every get().
   * It throws NullPointerException with this message if that call returns null.
   */
  private static class CommentRepositoryProvider implements Provider<OrderRepository> {
    private final AppComponent appComponent;

    CommentRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNull(
              appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the FeedbackRepository by calling getSafetyRepository on the AppComponent at every
   * get(). A null result fails with NullPointerException.
   */
  private static class TagRepositoryProvider implements Provider<FeedbackRepository> {
    private final AppComponent appComponent;

    TagRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedbackRepository get() {
      return Preconditions.checkNotNull(
              appComponent.getSafetyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppUtils by calling getHelper on the AppComponent at every get(). The presenter
   * members injector is its only consumer here.
   */
  private static class SchedulerProviderProvider implements Provider<AppUtils> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUtils get() {
      return Preconditions.checkNotNull(
              appComponent.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
