package dranonor.travel.passenger.data.entity;

import com.amap.api.maps.model.LatLng;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * A place: a search or map result, a saved home or company address, or an entry of the address
 * history, which LitePal keeps by city and type. lat/lng is the place itself, entryLat/entryLng
 * the entrance a car drives to (0 when the place has none).
 */
public class AddressEntity extends DataSupport {

    private String title;
    /**
     * The saved name of a home or company address; empty for other places, which show their title.
     */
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
    /**
     * 1 = home, 2 = company; in the history the address type it was chosen for.
     */
    private int type;
    private String tag;
    private boolean history;
    private long updateTime;
    /**
     * Not stored in the database.
     */
    private List<SubAddressEntity> subPois;

    /**
     * The address of an airport (or one of its terminals) picked in the airport list.
     */
    public static AddressEntity createFrom(AirportEntity airport) {
        AddressEntity entity = new AddressEntity();
        entity.setTitle(airport.getName());
        entity.setAddress(airport.getAddress());
        entity.setCity(airport.getCity());
        entity.setAdCode(airport.getAdcode());
        entity.setPoiId(airport.getUuid());
        entity.setLat(airport.getLat());
        entity.setLng(airport.getLng());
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

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public double getEntryLng() {
        return entryLng;
    }

    public void setEntryLng(double entryLng) {
        this.entryLng = entryLng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<SubAddressEntity> getSubPois() {
        return subPois;
    }

    public void setSubPois(List<SubAddressEntity> subPois) {
        this.subPois = subPois;
    }
}
