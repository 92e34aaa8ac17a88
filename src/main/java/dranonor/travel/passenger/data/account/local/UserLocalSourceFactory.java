/*
 * Dagger Factory for UserLocalSource: each get() takes an AppUtils from cacheProvider and builds a
 * new instance, with its own in-memory state.
 */
package dranonor.travel.passenger.data.account.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import dranonor.travel.utils.AppUtils;

public final class UserLocalSourceFactory implements Factory<UserLocalSource> {
    private final Provider<AppUtils> cacheProvider;

  public UserLocalSourceFactory(Provider<AppUtils> cacheProvider) {
    // The assert runs only when JVM assertions are enabled.
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public UserLocalSource get() {
    return new UserLocalSource(cacheProvider.get());
  }

  public static Factory<UserLocalSource> create(Provider<AppUtils> cacheProvider) {
    return new UserLocalSourceFactory(cacheProvider);
  }
}
