/*
 * Implements SelectRouteComponent by chaining providers. Three small adapters pull the helper, app
 * config and car repository from AppComponent, and the module supplies the view. These feed the
 * presenter factory, and the fragment injector stores what that factory returns. The Builder must
 * receive both a module and an AppComponent before build, and initialize wires everything once in
 * the constructor. Each inject call asks the factory again, so every injected fragment gets a new
 * presenter.
 */
package dranonor.travel.passenger.module.bustransport.selectroute;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.bus.BusDataSourceProxy;
import dranonor.travel.passenger.car.BusinessManager;
import dranonor.travel.utils.AppUtils;

public final class SelectRouteComponentImpl implements SelectRouteComponent {
  private Provider<SelectRouteContract.View2> viewProvider;

  private Provider<BusDataSourceProxy> repositoryProvider;

  private MembersInjector<SelectRouteFragment> selectRouteFragmentMembersInjector;

  private Provider<SelectRoutePresenter> selectRoutePresenterProvider;

  private Provider<BusinessManager> sessionProvider;

  private Provider<AppUtils> errorHandlerProvider;

  private MembersInjector<SelectRoutePresenter> selectRoutePresenterMembersInjector;

  /**
   * The assert only runs when JVM assertions are on, and build has already checked that both parts
   * are set.
   */
  private SelectRouteComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before anything that takes it. The presenter members
   * injector needs the helper and config providers, and the presenter factory needs that injector
   * plus the view and repository providers; a field used before its assignment would still be
   * null.
   */
  private void initialize(final Builder builder) {

    this.errorHandlerProvider = new HelperProvider(builder.appComponent);

    this.sessionProvider = new AppConfigProvider(builder.appComponent);

    this.selectRoutePresenterMembersInjector =
        SelectRoutePresenter_MembersInjector.create(errorHandlerProvider, sessionProvider);

    this.viewProvider = SelectRouteModule_ProvideViewFactory.create(builder.module);

    this.repositoryProvider = new CarRepositoryProvider(builder.appComponent);

    this.selectRoutePresenterProvider =
        SelectRoutePresenter_Factory.create(
            selectRoutePresenterMembersInjector, viewProvider, repositoryProvider);

    this.selectRouteFragmentMembersInjector =
        SelectRouteFragment_MembersInjector.create(selectRoutePresenterProvider);
  }

  /**
   * Hands the fragment to the injector, which sets its presenter field from the factory.
   */
  @Override
  public void inject(SelectRouteFragment selectRouteFragment) {
    selectRouteFragmentMembersInjector.injectMembers(selectRouteFragment);
  }

  /**
   * Each get() asks the AppComponent again instead of caching, and a null result throws
   * NullPointerException with the message below.
   */
  private static class CarRepositoryProvider implements Provider<BusDataSourceProxy> {
    private final AppComponent appComponent;

    CarRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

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
    private SelectRouteModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required, and a missing one fails here with IllegalStateException naming its
     * type, such as the AppComponent canonical name followed by "must be set".
     */
    public SelectRouteComponent build() {
      if (module == null) {
        throw new IllegalStateException(SelectRouteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SelectRouteComponentImpl(this);
    }

    /**
     * Null is rejected at once by checkNotNull, so the unset case in build only arises when this
     * setter was never called.
     */
    public Builder setModule(SelectRouteModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
