package dranonor.travel.passenger.module.airport;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns AirportFragment.presenter. Each call takes a new get(), so the component's scoping
 * decides whether instances share one presenter.
 */
public final class AirportFragment_MembersInjector implements MembersInjector<AirportFragment> {
  private final Provider<AirportPresenter> presenterProvider;

  public AirportFragment_MembersInjector(
      Provider<AirportPresenter> presenterProvider) {
    // assert only runs with assertions enabled. A null provider may pass here and fail at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AirportFragment> create(
      Provider<AirportPresenter> presenterProvider) {
    return new AirportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AirportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * No null check here, unlike injectMembers. A null instance fails on the field write.
   */
  public static void injectFragment(AirportFragment instance,
      Provider<AirportPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
