/*
 * Dagger module that holds the CertContract.View2 given to its constructor and hands that same
 * object to the graph whenever a view is needed.
 */
package dranonor.travel.passenger.module.menu.wallet.certification.a;

import dagger.Module;
import dagger.Provides;

import dranonor.travel.passenger.module.menu.wallet.certification.CertContract;

@Module
public class CertModule {


    private CertContract.View2 view;

    public CertModule(CertContract.View2 view) {
        this.view = view;
    }

    @Provides
    CertContract.View2 provideView() {
        return view;
    }
}
