/*
 * Declares the feedback injector, combining FeedbackModule's view binding with objects exported by
 * AppComponent. injectFragment fills the fragment's @Inject presenter field.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import dagger.Component;

import dranonor.travel.annotation.Loggable;
import dranonor.travel.passenger.common.AppComponent;

@Component(
        modules = {FeedbackModule.class},
        dependencies = {AppComponent.class}
)
@Loggable
public interface FeedbackComponent {
    /**
     * 注入意见反馈页面
     *
     * @param fragment
     */
    void injectFragment(FeedbackFragment fragment);
}
