/*
 * Supplies the AppUtils instance for the object graph: get() asks the AppModule to build one from
 * the Context its provider yields. create() is the static entry that DaggerAppComponent uses when
 * it wires appCache.
 */
package dranonor.travel.passenger.common;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dranonor.travel.utils.AppUtils;

public final class AppCacheFactory implements Factory<AppUtils> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppCacheFactory(AppModule module, Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails later, inside get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppUtils get() {
        // Throws a NullPointerException with this message if provideHelper returns null.
        return Preconditions.checkNotNull(
                module.provideHelper(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppUtils> create(AppModule module,
            Provider<Context> contextProvider) {
        return new AppCacheFactory(module, contextProvider);
    }
}
