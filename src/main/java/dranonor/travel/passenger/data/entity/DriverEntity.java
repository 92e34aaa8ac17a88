/*
 * Holds a driver together with the car he drives, his rating, his order count and his position, as
 * plain Serializable fields. Each field has a getter and a setter, and no field is checked.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * A driver with the car he drives, as order and driver details send it.
 */
public class DriverEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so changing the set or types of fields changes the computed
     * one and breaks reading back copies serialized earlier.
     */
    private String uuid;
    private String name;
    private String avatar;
    /**
     * Kept as text, so a leading zero or a plus sign survives, which a number type would drop.
     */
    private String mobile;
    private String plateNumber;
    private String carBrand;
    private String carColor;
    /**
     * score and orderCount read as 0 when they are never set, which cannot be told apart from a
     * real zero.
     */
    private double score;
    private int orderCount;
    /**
     * lat and lng default to 0.0, a real point on the map, so they do not mark a missing position.
     */
    private double lat;
    private double lng;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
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
}
