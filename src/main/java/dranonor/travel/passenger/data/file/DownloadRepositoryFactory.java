/*
 * Gives Dagger a way to build DownloadRepository from an AppUtils provider and a FileDownloadApi
 * provider.
 */
package dranonor.travel.passenger.data.file;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.FileDownloadApi;
import dranonor.travel.utils.AppUtils;

public final class DownloadRepositoryFactory implements Factory<DownloadRepository> {
  private final Provider<AppUtils> utilsProvider;

  private final Provider<FileDownloadApi> apiServiceProvider;

  /**
   * Provider order matches the DownloadRepository constructor: utils first, then the API service.
   * The asserts take effect only when assertions are enabled.
   */
  public DownloadRepositoryFactory(Provider<AppUtils> utilsProvider,
      Provider<FileDownloadApi> apiServiceProvider) {
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Reads both providers on every call, so each call creates a new repository.
   */
  @Override
  public DownloadRepository get() {
    return new DownloadRepository(utilsProvider.get(), apiServiceProvider.get());
  }

  public static Factory<DownloadRepository> create(Provider<AppUtils> utilsProvider,
      Provider<FileDownloadApi> apiServiceProvider) {
    return new DownloadRepositoryFactory(utilsProvider, apiServiceProvider);
  }
}
