/*
 * A map marker model: a position, an optional navigation point, an address text and a
 * LocationVOType for the kind of place. createFrom builds one from an AddressVO.
 */
package dranonor.travel.passenger.module.vo;

import com.amap.api.maps.model.LatLng;

public class LocationVO { // ViewModel
    public enum LocationVOType {
        /**
         * The marker kinds: origin, destination, the user's own location, a recommended origin and
         * a car.
         */
        ORIGIN, DEST, MY_LOCATION, ORIGIN_RECOMMEND, CAR
    }

    private LatLng latLng;
    /**
     * A separate point from latLng that holds the address's entry coordinate from AddressVO.
     */
    private LatLng naviLatLng;
    private CharSequence address;
    private LocationVOType type;

    /**
     * Maps getEntryLatlng to naviLatLng and the title to address; addressVO must not be null.
     */
    public static LocationVO createFrom(AddressVO addressVO, LocationVOType type) {
        return new LocationVO(addressVO.getLatlng(), addressVO.getEntryLatlng(), addressVO.getTitle(), type);
    }

    public LocationVO(LatLng latLng, LatLng naviLatLng,  CharSequence address, LocationVOType type) {
        this.latLng = latLng;
        this.naviLatLng = naviLatLng;
        this.address = address;
        this.type = type;
    }

    public LatLng getNaviLatLng() {
        return naviLatLng;
    }

    public void setNaviLatLng(LatLng naviLatLng) {
        this.naviLatLng = naviLatLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public void setAddress(CharSequence address) {
        this.address = address;
    }

    public LocationVOType getType() {
        return type;
    }

    public void setType(LocationVOType type) {
        this.type = type;
    }
}
