/*
 * Dagger component declaration that builds the feedback list objects from FeedbackListModule and
 * from what AppComponent exposes, and injects them into the list fragment.
 */
package dranonor.travel.passenger.module.menu.custom.feedbacklist;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Loggable
@Component (
        modules = {FeedbackListModule.class},
        dependencies = {AppComponent.class}
)
public interface FeedbackListComponent {
    void inject(FeedbackListFragment feedbackListFragment);
}
