/*
 * Wraps AppModule.getContext as a Dagger Factory. Each get() returns the module's stored Context
 * after checkNotNull, so a module built with a null Context fails here with a
 * NullPointerException.
 */
package dranonor.travel.passenger.common;

import android.content.Context;

/**
 * 功能: APP 级依赖注入
 */
public final class AppModule_ProvideContextFactory implements dagger.internal.Factory {
  private final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {  
    return provideContext();
  }

  public static dagger.internal.Factory<Context> create(AppModule module) {  
    return 
         new AppModule_ProvideContextFactory(module);
  }


  public Context provideContext() {  
    // Delegates to the module on every call and keeps no copy of its own.
    return dagger.internal.Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
}
