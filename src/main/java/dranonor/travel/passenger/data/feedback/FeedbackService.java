/*
 * Declares the feedback operations that FeedbackRepository implements, all returning RxJava 1
 * Observables except setCachedValue.
 */
package dranonor.travel.passenger.data.feedback;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.data.entity.CustomEntity;
import dranonor.travel.passenger.data.entity.FeedbackEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;

import rx.Observable;

public interface FeedbackService {

    /**
     * setCachedValue and getCachedValue work as a pair. In FeedbackRepository a null value makes
     * getCachedValue return an empty stream.
     */
    void setCachedValue(String value);
    Observable<String> getCachedValue();
    Observable<List<TagEntity>> getTagOptions();
    Observable<List<CustomEntity>> getCustomList();
    /**
     * FeedbackRepository sends this int as the "nowPage" request parameter.
     */
    Observable<List<FeedbackEntity>> getFeedbackList(int status);
    /**
     * Images with a null or empty path are dropped. If none are left, the implementation sends a
     * request without files.
     */
    Observable<String> submitFeedback(String pid, ArrayList<FeedbackImgVo> images);

    Observable<List<TagEntity>> getTagList();

    Observable<List<TagEntity>> getTagCategories();

    Observable<Object> getFeedbackSettings();

    Observable<ArrayList<TagEntity>> getTagsForFeedback();
}
