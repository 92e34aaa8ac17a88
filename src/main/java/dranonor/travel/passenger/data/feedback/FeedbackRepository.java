/*
 * Serves feedback requests through CommonApi and returns its Observables unchanged. Only the
 * feedback list and the feedback submission build request parameters. It also keeps one string in
 * memory: setCachedValue stores it, and getCachedValue returns it as a single-item stream, or an
 * empty stream when none is set.
 */
package dranonor.travel.passenger.data.feedback;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.network.RetrofitUtil;
import dranonor.travel.passenger.api.CommonApi;
import dranonor.travel.passenger.data.entity.CustomEntity;
import dranonor.travel.passenger.data.entity.FeedbackEntity;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;

import rx.Observable;

@Singleton
public class FeedbackRepository implements FeedbackService {

    private final CommonApi api;
    /**
     * Null until setCachedValue is called. Because the repository is a singleton, every caller
     * sees the same value.
     */
    private String cachedValue;

    @Inject
    public FeedbackRepository(CommonApi api) {
        this.api = api;
    }

    @Override
    public void setCachedValue(String value) {
        cachedValue = value;
    }

    /**
     * The field is read at call time, so the stream does not follow later setCachedValue calls. A
     * null value, including after setCachedValue(null), yields Observable.empty().
     */
    @Override
    public Observable<String> getCachedValue() {
        if (cachedValue != null) {
            return Observable.just(cachedValue);
        }
        return Observable.empty();
    }

    @Override
    public Observable<List<TagEntity>> getTagOptions() {
        // An empty map is sent, so the request carries no filter parameters. getCustomList does
        // the same.
        HashMap<String, String> params = new HashMap<>();

        return api.getTakeMsgTags(params);
    }

    @Override
    public Observable<List<CustomEntity>> getCustomList() {
        HashMap<String, String> params = new HashMap<>();

        return api.getProblemTags(params);
    }

    @Override
    public Observable<List<FeedbackEntity>> getFeedbackList(int nowPage) {
        HashMap<String, Integer> params = new HashMap<>();
        // The int is sent under the key "nowPage", although FeedbackService names this parameter
        // status.
        params.put("nowPage",nowPage);
        return api.getFeedbackList(params);
    }

    @Override
    public Observable<String> submitFeedback(String pid, ArrayList<FeedbackImgVo> image) {
        // Entries whose path is null or empty are skipped, since TextUtils.isEmpty is true for
        // both. Example: three images, one with an empty path, give a list of two files.
        List<File> list = new ArrayList<>();
        for (FeedbackImgVo entity : image) {
            if (!TextUtils.isEmpty(entity.getPath()))
                list.add(new File(entity.getPath()));
        }
        // The files are copied into an array because RetrofitUtil.getRequestParts is called with a
        // File[]. An empty array selects the plain endpoint below.
        File[] files = new File[list.size()];
        for (int i = 0; i < list.size(); i++) {
            files[i] = list.get(i);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("title",pid);
        params.put("content",pid);
        // Without images the plain endpoint is used, otherwise a multipart upload
        if (files.length == 0){
            return api.addFeedback((Map) params);
        }
        // All files go as parts under the single name "files", next to the same text parameters as
        // the plain request.
        return api.uploadFeedback(params, RetrofitUtil.getRequestParts("files", files));
    }

    @Override
    public Observable<List<TagEntity>> getTagList() {
        return api.getComplainTags();
    }

    @Override
    public Observable<List<TagEntity>> getTagCategories() {
        return api.getRateTags();
    }

    @Override
    public Observable<Object> getFeedbackSettings() {
        return api.getCancelReasons();
    }

    @Override
    public Observable<ArrayList<TagEntity>> getTagsForFeedback() {
        return api.getTalkTags();
    }


}
