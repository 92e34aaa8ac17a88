/*
 * Implements TicketRecordComponent the same way as the route component. Adapters over AppComponent
 * supply the helper, app config and car repository, and TicketRecordModule supplies the view.
 * These feed the TicketRecordPresenter factory that the fragment injector uses. The Builder must
 * have both the module and the AppComponent set, and initialize wires the providers once in the
 * constructor. TicketRecordFragment builds this in onAttach, so each attach creates a new
 * component.
 */
package dranonor.travel.passenger.module.bustransport.ticketrecord;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.utils.AppUtils;

public final class TicketRecordComponentImpl implements TicketRecordComponent {
  private Provider<TicketRecordContract.TicketRecordView> viewProvider;

  private Provider<BusDataSourceProxy> repositoryProvider;

  private MembersInjector<TicketRecordFragment> ticketRecordFragmentMembersInjector;

  private Provider<TicketRecordPresenter> ticketRecordPresenterProvider;

  private Provider<BusinessManager> sessionProvider;

  private Provider<AppUtils> errorHandlerProvider;

  private MembersInjector<TicketRecordPresenter> ticketRecordPresenterMembersInjector;

  /**
   * The assert only runs with JVM assertions enabled, and build has already checked both parts.
   */
  private TicketRecordComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. Helper and config come before the presenter members
   * injector, that injector plus view and repository come before the presenter factory, and the
   * factory comes before the fragment injector; any other order would pass still-null fields
   * along.
   */
  private void initialize(final Builder builder) {

    this.errorHandlerProvider = new HelperProvider(builder.appComponent);

    this.sessionProvider = new AppConfigProvider(builder.appComponent);

    this.ticketRecordPresenterMembersInjector =
        TicketRecordPresenter_MembersInjector.create(errorHandlerProvider, sessionProvider);

    this.viewProvider = TicketRecordModule_ProvideViewFactory.create(builder.module);

    this.repositoryProvider = new CarRepositoryProvider(builder.appComponent);

    this.ticketRecordPresenterProvider =
        TicketRecordPresenter_Factory.create(
            ticketRecordPresenterMembersInjector, viewProvider, repositoryProvider);

    this.ticketRecordFragmentMembersInjector =
        TicketRecordFragment_MembersInjector.create(ticketRecordPresenterProvider);
  }

  /**
   * Sets the fragment's presenter field through the fragment injector.
   */
  @Override
  public void inject(TicketRecordFragment ticketRecordFragment) {
    ticketRecordFragmentMembersInjector.injectMembers(ticketRecordFragment);
  }

  private static class CarRepositoryProvider implements Provider<BusDataSourceProxy> {
    private final AppComponent appComponent;

    CarRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Queried anew on every get(), and a null repository from AppComponent throws
     * NullPointerException with the message below.
     */
    @Override
    public BusDataSourceProxy get() {
      return Preconditions.checkNotNull(
          appComponent.getCarRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppConfigProvider implements Provider<BusinessManager> {
    private final AppComponent appComponent;

    AppConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusinessManager get() {
      return Preconditions.checkNotNull(
          appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the other two adapters, here for AppComponent.getHelper.
   */
  private static class HelperProvider implements Provider<AppUtils> {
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

  public static final class Builder {
    private TicketRecordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or AppComponent throws IllegalStateException naming the missing type.
     */
    public TicketRecordComponent build() {
      if (module == null) {
        throw new IllegalStateException(TicketRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TicketRecordComponentImpl(this);
    }

    /**
     * A null argument fails immediately with NullPointerException rather than at build.
     */
    public Builder setModule(TicketRecordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
