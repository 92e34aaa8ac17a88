package dranonor.travel.passenger.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.Locale;

import dranonor.travel.passenger.data.entity.DriverEntity;

/**
 * A driver and the car he drives, as the order pages show them. OrderVO reads it from the
 * "driver" of an order's JSON and createFrom copies a DriverEntity the same way, so the
 * JSONField names are the keys of DriverEntity (avatar fills face, mobile fills phone).
 */
public class DriverVO implements Serializable {

    private String uuid;
    private String name;
    @JSONField(name = "avatar")
    private String face;
    @JSONField(name = "mobile")
    private String phone;
    private String plateNumber;
    private String carBrand;
    private String carColor;
    private double score;
    private int orderCount;
    private double lat;
    private double lng;

    /**
     * Copies by a fastjson round trip.
     */
    public static DriverVO createFrom(DriverEntity entity) {
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, DriverVO.class);
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * The colour and the brand of the car, e.g. "白色·大众".
     */
    public String getCarBrandColor() {
        return (carColor == null ? "" : carColor) + "·" + (carBrand == null ? "" : carBrand);
    }

    /**
     * The score with one decimal, e.g. "4.9".
     */
    public String getScoreStr() {
        return String.format(Locale.CHINA, "%.1f", score);
    }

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

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
