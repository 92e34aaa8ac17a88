package dranonor.travel.passenger.data.map;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the manager through its constructor, then fills its injected fields. Each get() returns
 * a new instance; the component keeps one by wrapping this factory.
 */
public final class AMapManagerFactory implements Factory<AMapManager> {
    private final MembersInjector<AMapManager> membersInjector;

    private final Provider<Context> contextProvider;

    public AMapManagerFactory(
            MembersInjector<AMapManager> membersInjector, Provider<Context> contextProvider) {
        // These asserts run only with assertions enabled. Otherwise a null provider is stored and
        // only fails on get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AMapManager get() {
        return MembersInjectors.injectMembers(
                membersInjector, new AMapManager(contextProvider.get()));
    }

    public static Factory<AMapManager> create(
            MembersInjector<AMapManager> membersInjector, Provider<Context> contextProvider) {
        return new AMapManagerFactory(membersInjector, contextProvider);
    }
}
