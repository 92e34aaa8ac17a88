/*
 * Wraps AppModule.provideOrderService as a Dagger Factory that builds the CommonApi service. Each
 * get() fetches an AppUtils from helperProvider, passes it to the module and throws if the result
 * is null. The factory itself holds no instance, so repeated calls reach the module each time.
 */
package dranonor.travel.passenger.common;

import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.utils.AppUtils;

/**
 * 功能: APP 级依赖注入
 */
public final class AppModule_ProvideOrderServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final javax.inject.Provider<AppUtils> helperProvider;

  public AppModule_ProvideOrderServiceFactory(
      AppModule module, javax.inject.Provider<AppUtils> helperProvider) {
    // These asserts take effect only with assertions enabled. Without them, a null argument fails
    // later inside provideOrderService.
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {  
    return provideOrderService();
  }

  public static dagger.internal.Factory<CommonApi> create(
      AppModule module, javax.inject.Provider<AppUtils> helperProvider) {  
    return 
         new AppModule_ProvideOrderServiceFactory(module, helperProvider);
  }


  public CommonApi provideOrderService() {  
    // checkNotNull throws a NullPointerException carrying this message instead of returning null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideOrderService(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
