package dranonor.travel.passenger.module.menu.wallet.certification.a;

import a.h;
import a.i;

import dranonor.travel.passenger.module.menu.wallet.certification.CertContract;

@h
public class CertModule {


    private CertContract.View2 view;

    /**
     * Keeps the view it is given, and provideView returns this same instance on every call.
     */
    public CertModule(CertContract.View2 view) {
        this.view = view;
    }

    @i
    CertContract.View2 provideView() {
        return view;
    }
}
