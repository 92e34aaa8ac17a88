package dranonor.travel.passenger.common;

import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.utils.AppUtils;

/**
 * 功能: APP 级依赖注入
 */
public final class AppModule_ProvideOrderServiceFactory implements a.a.e {
  private final AppModule module;
  private final javax.b.c<AppUtils> helperProvider;

  public AppModule_ProvideOrderServiceFactory(
      AppModule module, javax.b.c<AppUtils> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {  
    return provideOrderService();
  }

  public static a.a.e<CommonApi> create(
      AppModule module, javax.b.c<AppUtils> helperProvider) {  
    return 
         new AppModule_ProvideOrderServiceFactory(module, helperProvider);
  }


  public CommonApi provideOrderService() {  
    return a.a.k.a(
        module.provideOrderService(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
