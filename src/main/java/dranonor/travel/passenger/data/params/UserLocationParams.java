/*
 * Builds request parameters for the user's region code and coordinates. It uses the map manager's
 * last live fix when that fix has a region code, otherwise the saved location when that has one,
 * otherwise fixed default values. It returns a new map on every call.
 */
package dranonor.travel.passenger.data.params;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import dranonor.travel.passenger.data.entity.UserLocationEntity;
import dranonor.travel.passenger.data.map.AMapManager;

// 如果有当前定位结果，则直接使用当次定位结果
// 否则优先使用存储的最后一次定位结果
// 如果没有存储，则直接使用默认值
@Singleton
public class UserLocationParams {

    /**
     * The constructor sets this field, and the members injector can assign it again from its own
     * provider.
     */
    @Inject
    AMapManager mAMapManager;

    @Inject
    public UserLocationParams(AMapManager mapManager) {
        this.mAMapManager = mapManager;
    }

    /**
     * The keys adcode, lng and lat are always present in the result, whichever source supplies
     * them.
     */
    public HashMap<String, Object> getLocParamsBuilder(){
        HashMap<String, Object> params = new HashMap<>();

        AMapLocation currentLoc = mAMapManager.getLastLocation();
        // A fix with an empty region code is skipped, so a fix that has coordinates but no region
        // code still falls through to the saved location.
        if(currentLoc != null && !TextUtils.isEmpty(currentLoc.getAdCode())) {
            params.put("adcode", currentLoc.getAdCode());
            params.put("lng", currentLoc.getLongitude());
            params.put("lat", currentLoc.getLatitude());
            return params;
        }

        UserLocationEntity locationEntity = mAMapManager.getSavedLocation();
        if(locationEntity != null && !TextUtils.isEmpty(locationEntity.getAdCode())){
            params.put("adcode", locationEntity.getAdCode());
            params.put("lng", locationEntity.getLng());
            params.put("lat", locationEntity.getLat());
        }else{
            params.put("adcode", "350206");
            params.put("lng", "118.110221");
            params.put("lat", "24.490474");
        }
        return params;
    }

}
