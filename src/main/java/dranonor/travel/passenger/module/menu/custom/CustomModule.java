package dranonor.travel.passenger.module.menu.custom;

import a.h;
import a.i;

/**
 * Provides the view it was constructed with, the fragment, as CustomContract.View2.
 */
@h
public class CustomModule {

    private CustomContract.View2 view;

    public CustomModule(CustomContract.View2 view) {
        this.view = view;
    }

    @i
    CustomContract.View2 provideView() {
        return view;
    }

}
