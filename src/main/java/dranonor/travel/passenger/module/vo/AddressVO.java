package dranonor.travel.passenger.module.vo;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.data.entity.AddressEntity;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.passenger.data.entity.SubAddressEntity;

/**
 * A place as the address lists and the home page show it. The title is the saved name of a home
 * or company address, else the place's own title.
 */
public class AddressVO {

    private String title;
    private String addressTitle;
    private String address;
    private String province;
    private String city;
    private String adCode;
    private String poiId;
    private double lat;
    private double lng;
    private double entryLat;
    private double entryLng;
    private int type;
    private AddressType addressType;
    private String tag;
    private boolean history;
    private List<SubAddressEntity> subPois;

    public static AddressVO createFrom(AddressEntity entity) {
        AddressVO vo = new AddressVO();
        vo.title = TextUtils.isEmpty(entity.getAddressTitle()) ? entity.getTitle() : entity.getAddressTitle();
        vo.addressTitle = entity.getAddressTitle();
        vo.address = entity.getAddress();
        vo.province = entity.getProvince();
        vo.city = entity.getCity();
        vo.adCode = entity.getAdCode();
        vo.poiId = entity.getPoiId();
        vo.lat = entity.getLat();
        vo.lng = entity.getLng();
        vo.entryLat = entity.getEntryLat();
        vo.entryLng = entity.getEntryLng();
        vo.type = entity.getType();
        vo.addressType = entity.getType() == 1 ? AddressType.HOME
                : entity.getType() == 2 ? AddressType.COMPANY : null;
        vo.tag = entity.getTag();
        vo.history = entity.isHistory();
        vo.subPois = entity.getSubPois();
        return vo;
    }

    /**
     * The place of a location fix: titled by the place it lies at, else by its address.
     */
    public static AddressVO createFrom(AMapLocation location) {
        AddressVO vo = new AddressVO();
        vo.title = TextUtils.isEmpty(location.getPoiName()) ? location.getAddress() : location.getPoiName();
        vo.address = location.getAddress();
        vo.province = location.getProvince();
        vo.city = location.getCity();
        vo.adCode = location.getAdCode();
        vo.lat = location.getLatitude();
        vo.lng = location.getLongitude();
        return vo;
    }

    /**
     * The address of an airport (or one of its terminals) picked in the airport list.
     */
    public static AddressVO createFrom(AirportEntity airport) {
        return createFrom(AddressEntity.createFrom(airport));
    }

    /**
     * A place inside a larger place, chosen on its own. It carries no city or adcode.
     */
    public static AddressVO createFrom(SubAddressEntity subAddress) {
        AddressVO vo = new AddressVO();
        vo.title = subAddress.getTitle();
        vo.address = subAddress.getAddress();
        vo.poiId = subAddress.getPoiId();
        vo.lat = subAddress.getLat();
        vo.lng = subAddress.getLng();
        return vo;
    }

    /**
     * The home address (type 1) of the saved addresses; an empty AddressVO when there is none.
     */
    public static AddressVO createFrom(ArrayList<AddressEntity> addresses) {
        if (addresses != null) {
            for (AddressEntity entity : addresses) {
                if (entity != null && entity.getType() == 1) {
                    return createFrom(entity);
                }
            }
        }
        return new AddressVO();
    }

    public AddressEntity toEntity() {
        AddressEntity entity = new AddressEntity();
        entity.setTitle(title);
        entity.setAddressTitle(addressTitle);
        entity.setAddress(address);
        entity.setProvince(province);
        entity.setCity(city);
        entity.setAdCode(adCode);
        entity.setPoiId(poiId);
        entity.setLat(lat);
        entity.setLng(lng);
        entity.setEntryLat(entryLat);
        entity.setEntryLng(entryLng);
        entity.setType(type);
        entity.setTag(tag);
        entity.setHistory(history);
        entity.setSubPois(subPois);
        return entity;
    }

    public LatLng getLatlng() {
        return new LatLng(lat, lng);
    }

    /**
     * The entrance when the place has one, else the place itself.
     */
    public LatLng getEntryLatlng() {
        if (entryLat == 0 && entryLng == 0) {
            return getLatlng();
        }
        return new LatLng(entryLat, entryLng);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public String getTag() {
        return tag;
    }

    public boolean isHistory() {
        return history;
    }

    public List<SubAddressEntity> getSubPois() {
        return subPois;
    }
}
