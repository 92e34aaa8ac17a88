/*
 * Supplies FileDownloadApi: get() passes the AppUtils from its provider to
 * AppModule.provideUserService. If that call returns null, checkNotNull throws a
 * NullPointerException with the given message. DaggerAppComponent builds its redeemApi provider
 * from this factory.
 */
package dranonor.travel.passenger.common;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.passenger.api.FileDownloadApi;
import dranonor.travel.utils.AppUtils;

public final class ConfigEntityFactory implements Factory<FileDownloadApi> {
    private final AppModule module;
    private final Provider<AppUtils> appCacheProvider;

    /**
     * The asserts only fire with Java assertions enabled; without them a null module surfaces as a
     * NullPointerException in get().
     */
    public ConfigEntityFactory(AppModule module, Provider<AppUtils> appCacheProvider) {  
        assert module != null;
        this.module = module;
        assert appCacheProvider != null;
        this.appCacheProvider = appCacheProvider;
    }

    /**
     * Each call fetches AppUtils and invokes the module again. Reuse of one FileDownloadApi comes
     * only from the DoubleCheck wrapper the component puts around this factory.
     */
    @Override
    public FileDownloadApi get() {  
        return Preconditions.checkNotNull(
                module.provideUserService(appCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FileDownloadApi> create(AppModule module,
            Provider<AppUtils> appCacheProvider) {
        return new ConfigEntityFactory(module, appCacheProvider);
    }
}
