/*
 * Wraps AppModule.provideLocationService as a Dagger Factory that builds the OrderApi service.
 * Each get() fetches an AppUtils from helperProvider, hands it to the module, and throws if the
 * module returns null. Nothing is cached here, so each call builds the service again.
 */
package dranonor.travel.passenger.common;

import dranonor.travel.passenger.api.OrderApi;
import dranonor.travel.utils.AppUtils;

/**
 * 功能: APP 级依赖注入
 */
public final class AppModule_ProvideLocationServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final javax.inject.Provider<AppUtils> helperProvider;

  public AppModule_ProvideLocationServiceFactory(
      AppModule module, javax.inject.Provider<AppUtils> helperProvider) {
    // The module and provider are checked only when assertions are enabled. Otherwise a null
    // surfaces when get() first dereferences it.
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {  
    return provideLocationService();
  }

  public static dagger.internal.Factory<OrderApi> create(
      AppModule module, javax.inject.Provider<AppUtils> helperProvider) {  
    return 
         new AppModule_ProvideLocationServiceFactory(module, helperProvider);
  }


  public OrderApi provideLocationService() {  
    // The helper comes from its provider on each call, so whether the same AppUtils is reused
    // depends on that provider.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideLocationService(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
