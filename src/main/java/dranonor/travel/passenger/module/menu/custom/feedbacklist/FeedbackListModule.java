/*
 * Dagger module that holds the view passed to its constructor, the fragment in this screen, and
 * returns it as the presenter's view dependency.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedbackListModule {
    private FeedbackListContract.View view;

    public FeedbackListModule(FeedbackListContract.View view) {
        this.view = view;
    }

    @Provides FeedbackListContract.View provideView(){
        return view;
    }
}
