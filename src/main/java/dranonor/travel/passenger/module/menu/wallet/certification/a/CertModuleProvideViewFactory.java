/*
 * Supplies the certification view to Dagger by asking a CertModule for it on each get() call. get
 * and provideView add a null check, while the static proxy calls the module directly without one.
 */
package dranonor.travel.passenger.module.menu.wallet.certification.a;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dranonor.travel.passenger.module.menu.wallet.certification.CertContract;

public final class CertModuleProvideViewFactory implements Factory<CertContract.View2> {

    private final CertModule module;

    public CertModuleProvideViewFactory(CertModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CertContract.View2 get() {
        return provideView();
    }

    public CertContract.View2 provideView() {
        // A null view from the module throws NullPointerException with this message, so a missing
        // view fails here, at injection.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CertContract.View2> create(CertModule module) {
        return new CertModuleProvideViewFactory(module);
    }

    /**
     * Proxies {@link CertModule#provideView()}.
     */
    public static CertContract.View2 proxyProvideView(CertModule module) {
        return module.provideView();
    }
}
