/*
 * A car's map position, its CarType and its driver id, built from a CarEntity. createFrom reads
 * the entity's coordinate into an AMap LatLng and maps the entity's type code through
 * CarType.fromCode. The no-argument constructor leaves every field null.
 */
package dranonor.travel.passenger.module.vo;

import com.amap.api.maps.model.LatLng;

import dranonor.travel.passenger.car.CarType;
import dranonor.travel.passenger.data.entity.CarEntity;

public class CarVO {
    private LatLng mLatLng;
    private CarType mBusinessCarType;
    private String mCarId;

    public CarVO(LatLng latLng, CarType businessCarType, String carId) {
        mLatLng = latLng;
        mBusinessCarType = businessCarType;
        mCarId = carId;
    }

    public CarVO()
    {

    }

    /**
     * A null entity gives an empty CarVO, not null, so callers always get an object but must check
     * its fields. A non-null entity must have a coordinate, which is read for both latitude and
     * longitude.
     */
    public static CarVO createFrom(CarEntity entity)
    {
        if (entity != null)
        {
            LatLng latLng = new LatLng(entity.getCoordinate().getLat(),entity.getCoordinate().getLng());
            // The driver uuid is used as the car id.
            return new CarVO(latLng, CarType.fromCode(entity.getType()),entity.getDriverUuid());
        }else
        {
            return new CarVO();
        }

    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng latLng) {
        mLatLng = latLng;
    }

    public CarType getCarType() {
        return mBusinessCarType;
    }

    public void setCarType(CarType businessCarType) {
        mBusinessCarType = businessCarType;
    }

    public String getCarId() {
        return mCarId;
    }

    public void setCarId(String carId) {
        mCarId = carId;
    }
}
