package dranonor.travel.passenger.data.info;

import a.a.e;
import dranonor.travel.passenger.data.info.remote.RemoteDataSource;
import dranonor.travel.passenger.data.info.local.StubDataSource;

/**
 * Each get() builds a new InfoRepositoryImpl, passing the StubDataSource before the
 * RemoteDataSource as the constructor expects.
 */
public final class InfoRepositoryFactory implements e<InfoRepositoryImpl> {
  private final javax.b.c<StubDataSource> remoteSourceProvider;
  private final javax.b.c<RemoteDataSource> localSourceProvider;  public InfoRepositoryFactory(
      javax.b.c<StubDataSource> remoteSourceProvider, 
      javax.b.c<RemoteDataSource> localSourceProvider) {
    // Checked only when assertions are enabled. Otherwise a null reaches the repository.
    assert remoteSourceProvider != null;
    this.remoteSourceProvider = remoteSourceProvider;
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public InfoRepositoryImpl get() {
    return new InfoRepositoryImpl(remoteSourceProvider.get(), localSourceProvider.get());  }

  public static e<InfoRepositoryImpl> create(
      javax.b.c<StubDataSource> remoteSourceProvider, 
      javax.b.c<RemoteDataSource> localSourceProvider) {  
    return new InfoRepositoryFactory(remoteSourceProvider, localSourceProvider);
  }
}
