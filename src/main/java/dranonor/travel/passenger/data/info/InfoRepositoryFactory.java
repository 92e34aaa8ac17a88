/*
 * Dagger-style factory that builds a new InfoRepositoryImpl on each get() from a StubDataSource
 * and a RemoteDataSource taken from its two providers.
 */
package dranonor.travel.passenger.data.info;

import dagger.internal.Factory;
import dranonor.travel.passenger.data.info.remote.RemoteDataSource;
import dranonor.travel.passenger.data.info.local.StubDataSource;

public final class InfoRepositoryFactory implements Factory<InfoRepositoryImpl> {
  /**
   * Field names follow the repository's parameter names rather than the types:
   * remoteSourceProvider yields the StubDataSource and localSourceProvider the RemoteDataSource.
   */
  private final javax.inject.Provider<StubDataSource> remoteSourceProvider;
  private final javax.inject.Provider<RemoteDataSource> localSourceProvider;  public InfoRepositoryFactory(
      javax.inject.Provider<StubDataSource> remoteSourceProvider, 
      javax.inject.Provider<RemoteDataSource> localSourceProvider) {
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public InfoRepositoryImpl get() {
    // The StubDataSource must go first to match the InfoRepositoryImpl constructor.
    return new InfoRepositoryImpl(remoteSourceProvider.get(), localSourceProvider.get());  }

  public static Factory<InfoRepositoryImpl> create(
      javax.inject.Provider<StubDataSource> remoteSourceProvider, 
      javax.inject.Provider<RemoteDataSource> localSourceProvider) {  
    return new InfoRepositoryFactory(remoteSourceProvider, localSourceProvider);
  }
}
