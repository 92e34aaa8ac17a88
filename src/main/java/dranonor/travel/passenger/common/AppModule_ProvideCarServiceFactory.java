/*
 * Wraps AppModule.provideCarService as a Dagger Factory. Each get() pulls an AppUtils from
 * helperProvider, passes it to the module and rejects a null result, so a caller gets either a
 * BusRouteApi or a NullPointerException. The factory caches nothing: every get() calls the module
 * again.
 */
package dranonor.travel.passenger.common;

import dranonor.travel.passenger.api.BusRouteApi;
import dranonor.travel.utils.AppUtils;

/**
 * 功能: APP 级依赖注入
 */
public final class AppModule_ProvideCarServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final javax.inject.Provider<AppUtils> helperProvider;

  public AppModule_ProvideCarServiceFactory(
      AppModule module, javax.inject.Provider<AppUtils> helperProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {  
    return provideCarService();
  }

  public static dagger.internal.Factory<BusRouteApi> create(
      AppModule module, javax.inject.Provider<AppUtils> helperProvider) {  
    return 
         new AppModule_ProvideCarServiceFactory(module, helperProvider);
  }


  public BusRouteApi provideCarService() {  
    // The helper is fetched from its provider on every call, not once when the factory is built.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideCarService(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
