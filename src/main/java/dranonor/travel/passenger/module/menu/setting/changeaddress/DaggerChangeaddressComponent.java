/*
 * Builds the change-address object graph. A Builder takes a ChangeaddressModule and an
 * AppComponent, build() checks both, and initialize links the providers. Two small providers read
 * AppUtils and TravelRepositoryImpl from the AppComponent on every get(), the module supplies the
 * view, and a presenter factory combines them with a members injector. inject gives a
 * ChangeaddressFragment a newly built presenter.
 */
package dranonor.travel.passenger.module.menu.setting.changeaddress;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dranonor.travel.passenger.common.AppComponent;
import dranonor.travel.passenger.data.repository.TravelRepositoryImpl;
import dranonor.travel.utils.AppUtils;

public final class DaggerChangeaddressComponent implements ChangeaddressComponent {
  private Provider<AppUtils> helperProvider;

  private MembersInjector<ChangeaddressPresenter> presenterMembersInjector;

  private Provider<ChangeaddressContract.View2> viewProvider;

  private Provider<TravelRepositoryImpl> repositoryProvider;

  private Provider<ChangeaddressPresenter> presenterProvider;

  private MembersInjector<ChangeaddressFragment> fragmentMembersInjector;

  private DaggerChangeaddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the factories that take them: helperProvider before the presenter
   * injector, the view and repository providers before presenterProvider, and presenterProvider
   * before the fragment injector. Reordering any of these would pass a null field in.
   */
  private void initialize(final Builder builder) {

    this.helperProvider = new ChangeaddressComponent_ComponentUtilsProvider(builder.commonComponent);

    this.presenterMembersInjector = ChangeaddressPresenter_MembersInjector.create(helperProvider);

    this.viewProvider = ChangeaddressModule_ProvideViewFactory.create(builder.module);

    this.repositoryProvider = new ChangeaddressComponent_ComponentDataProvider(builder.commonComponent);

    this.presenterProvider =
        ChangeaddressPresenter_Factory.create(
            presenterMembersInjector, viewProvider, repositoryProvider);

    this.fragmentMembersInjector =
        ChangeaddressFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ChangeaddressFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  private static class ChangeaddressComponent_ComponentUtilsProvider implements Provider<AppUtils> {
    private final AppComponent component;

    ChangeaddressComponent_ComponentUtilsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppUtils get() {
      // Reads the helper from AppComponent on each get() and throws NullPointerException if it is
      // null.
      return Preconditions.checkNotNull(component.getHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChangeaddressComponent_ComponentDataProvider implements Provider<TravelRepositoryImpl> {
    private final AppComponent component;

    ChangeaddressComponent_ComponentDataProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TravelRepositoryImpl get() {
      // Supplies the TravelRepositoryImpl returned by getVehicleRepository, with the same null
      // check.
      return Preconditions.checkNotNull(component.getVehicleRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ChangeaddressModule module;
    private AppComponent commonComponent;

    private Builder() {}

    /**
     * Both setters must have run first. Calling only commonComponent(...) and then build throws
     * IllegalStateException naming ChangeaddressModule.
     */
    public ChangeaddressComponent build() {
      if (module == null) {
        throw new IllegalStateException(ChangeaddressModule.class.getCanonicalName() + " must be set");
      }
      if (commonComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeaddressComponent(this);
    }

    public Builder module(ChangeaddressModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder commonComponent(AppComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
