/*
 * Gives Dagger a way to build FeedbackRepository, creating a new instance from the CommonApi
 * provider on each get().
 */
package dranonor.travel.passenger.data.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.passenger.api.CommonApi;

public final class FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
  private final Provider<CommonApi> apiProvider;

  public FeedbackRepositoryFactory(Provider<CommonApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedbackRepository get() {
    return new FeedbackRepository(apiProvider.get());
  }

  public static Factory<FeedbackRepository> create(Provider<CommonApi> apiProvider) {
    return new FeedbackRepositoryFactory(apiProvider);
  }
}
