/*
 * Dagger factory that creates a StubDataSource with its no-argument constructor and then runs the
 * members injector on it. Each get() therefore returns a new instance with appHelper already set.
 */
package dranonor.travel.passenger.data.info.local;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StubDataSourceFactory implements Factory<StubDataSource> {
  private final MembersInjector<StubDataSource> stubDataSourceMembersInjector;

  public StubDataSourceFactory(MembersInjector<StubDataSource> stubDataSourceMembersInjector) {
    assert stubDataSourceMembersInjector != null;
    this.stubDataSourceMembersInjector = stubDataSourceMembersInjector;
  }

  @Override
  public StubDataSource get() {
    return MembersInjectors.injectMembers(
        stubDataSourceMembersInjector, new StubDataSource());
  }

  public static Factory<StubDataSource> create(
      MembersInjector<StubDataSource> stubDataSourceMembersInjector) {
    return new StubDataSourceFactory(stubDataSourceMembersInjector);
  }
}
