/*
 * Keeps the list of ride businesses for the current city and looks them up by their enterprise
 * business uuid. The list comes from the server through fetchBusinesses and is stored with
 * saveBusinessList, or it is restored from the AppUtils string cache with loadBusinessCache.
 * Either of those two calls fills the lookup maps. Until one of them runs, getBusinessEntity and
 * getBusinessUuid return null. When nothing is cached or the server sends no businesses, a
 * built-in JSON list is used instead.
 */
package dranonor.travel.passenger.car;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.info.InfoRepositoryImpl;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.ToastUtils;

import rx.Observable;

@Singleton
public class BusinessManager {

    /**
     * Cache key under which saveBusinessList stores the list as JSON and from which the loaders
     * read it.
     */
    private static final String LAST_BUSINESS_ENTITY_KEY = "LAST_BUSINESS_ENTITY";

    private List<BusinessEntity> businessList;

    /**
     * The fallback holds a single fast-car business. Its entBusiUuid equals
     * BusinessTypes.BUSINESS_FAST_CAR, so lookups with that constant still resolve when the city
     * has no businesses.
     */
    private static final String DEFAULT_BUSINESS_JSON = "[{\"uuid\":\"ENTCITYBUSI100000000000000000031\",\"entBusiUuid\":\"ENTBUSINESS100000000000000000001\",\"label\":\"快车\",\"type\":1,\"isDefault\":true,\"status\":1,\"typeTime\":3,\"typeFare\":2,\"typeTip\":1,\"typePassChange\":1,\"typeRemark\":1,\"typeService\":2,\"vehLvs\":[{\"uuid\":\"VEHLV100003502000000000000010001\",\"adcode\":350200,\"type\":1,\"busiUuid\":\"ENTCITYBUSI100000000000000000031\",\"label\":\"快车\",\"name\":\"快车\",\"sort\":1}],\"carImgUrl\":null,\"appid\":\"YOUR_APP_ID\"}]";

    private List<String> labels = new ArrayList<>();
    /**
     * Both maps are keyed by entBusiUuid. One maps to the whole entity and the other only to the
     * entity's own uuid. Each is cleared and rebuilt whenever the list is replaced.
     */
    private HashMap<String, BusinessEntity> businessByUuid = new HashMap<>();
    private HashMap<String, String> uuidByEntBusiUuid = new HashMap<>();
    InfoRepositoryImpl infoRepository;

    AppUtils cache;

    @Inject
    public BusinessManager(AppUtils cache, InfoRepositoryImpl infoRepository) {
        this.cache = cache;
        this.infoRepository = infoRepository;
    }

    /**
     * A plain map lookup. It returns null for an unknown id, or when neither loadBusinessCache nor
     * saveBusinessList has run yet.
     */
    public BusinessEntity getBusinessEntity(String entBusiUuid) {

        return businessByUuid.get(entBusiUuid);
    }

    public String getBusinessUuid(String entBusiUuid) {

        return uuidByEntBusiUuid.get(entBusiUuid);
    }

    /**
     * Returns the loaded list if there is one. Otherwise it parses the cached JSON, or the
     * fallback when the key is absent, and returns the result without storing it or filling the
     * maps.
     */
    public List<BusinessEntity> getBusinessList() {
        if (businessList != null) {
            return businessList;
        }
        String businessJson = cache.getString(LAST_BUSINESS_ENTITY_KEY);
        if (businessJson == null) {
            return parseBusinessList(DEFAULT_BUSINESS_JSON);
        } else {
            return parseBusinessList(businessJson);
        }
    }

    /**
     * Used to restore state at startup. A missing or empty cache value falls back to the built-in
     * JSON.
     */
    public void loadBusinessCache() {

        String business = cache.getString(LAST_BUSINESS_ENTITY_KEY);
        businessList = parseBusinessList(TextUtils.isEmpty(business) ? DEFAULT_BUSINESS_JSON : business);

        businessByUuid.clear();
        uuidByEntBusiUuid.clear();
        // A later entity with the same entBusiUuid replaces an earlier one in both maps.
        for (BusinessEntity entity : businessList) {
            businessByUuid.put(entity.getEntBusiUuid(), entity);
            uuidByEntBusiUuid.put(entity.getEntBusiUuid(), entity.getUuid());
        }
    }

    /**
     * Only passes the area code on to the repository. Nothing is cached until the caller hands the
     * result to saveBusinessList.
     */
    public Observable<List<BusinessEntity>> fetchBusinesses(String addressAdCode) {
        return infoRepository.getBusinesses(addressAdCode);
    }

    /**
     * 缓存业务列表
     */
    public void saveBusinessList(List<BusinessEntity> businessList) {
        //如果城市没有开通则加载默认业务
        if (businessList == null || businessList.size() == 0) {
            // An empty or null server result means the city is not open. The fallback list is
            // used, and the user sees a toast.
            businessList = parseBusinessList(DEFAULT_BUSINESS_JSON);
            ToastUtils.getInstance().showToast(R.string.city_not_open);
        }
        this.businessList = businessList;

        businessByUuid.clear();
        uuidByEntBusiUuid.clear();
        for (BusinessEntity entity : businessList) {
            labels.add(entity.getLabel());
            businessByUuid.put(entity.getEntBusiUuid(), entity);
            uuidByEntBusiUuid.put(entity.getEntBusiUuid(), entity.getUuid());
        }
        // The list is persisted after the maps are rebuilt, so the next loadBusinessCache restores
        // the same list. Listeners are then told through the default EventBus with a UiEvent of
        // code 11.
        cache.putString(LAST_BUSINESS_ENTITY_KEY, JSON.toJSONString(businessList));
        // 通知业务列表已更新
        org.greenrobot.eventbus.EventBus.getDefault().post(new UiEvent(11));
    }

    /**
     * Parses a JSON array into BusinessEntity objects with fastjson. Malformed JSON propagates
     * fastjson's exception to the caller.
     */
    private List<BusinessEntity> parseBusinessList(String businessJson) {

        return JSON.parseArray(businessJson, BusinessEntity.class);

    }
}
