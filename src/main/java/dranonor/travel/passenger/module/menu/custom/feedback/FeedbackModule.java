/*
 * Supplies the feedback view by returning the instance passed to the constructor, so the presenter
 * always reports back to that one fragment.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackModule {
    private FeedbackContract.View2 view;

    public FeedbackModule(FeedbackContract.View2 view) {
        this.view = view;
    }

    @Provides
    FeedbackContract.View2 provideView() {
        return view;
    }
}
