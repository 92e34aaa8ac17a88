/*
 * Holds one order's data: fares, cancellation details, status codes, start and end places with
 * coordinates, driver, passenger, rating and timing. createFrom builds an instance by writing an
 * OrderEntity to JSON with fastjson and reading that JSON back into this class, so fields are
 * filled by matching key names rather than by copying code. The other methods are accessors, plus
 * helpers that turn stored numbers into map points and formatted strings. They share only these
 * fields, and no call order is required.
 */
package dranonor.travel.passenger.module.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

import dranonor.travel.passenger.data.entity.OrderEntity;
import dranonor.travel.passenger.data.entity.OrderEvaluationEntity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.utils.DateUtils;

/**
 * Java serialization of an instance also writes the referenced driver, passenger, comment and
 * LatLng objects, so those types must be serializable too for it to succeed.
 */
@SuppressWarnings("unused")
public class OrderVO implements Serializable {

    public static OrderVO createFrom(OrderEntity entity) {
        // A null entity yields a blank instance: primitive fields are zero or false and object
        // fields are null. It does not yield null.
        if (null == entity) {
            return new OrderVO();
        }
        // The entity is written out through its getters, and the JSON is then parsed into this
        // class through its setters. Keys with no matching property leave that field at its
        // default.
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, OrderVO.class);
    }

    /**
     * 费用详细
     **/
    private double originalFare;
    /**
     * 支付相关
     **/
    private Double serviceFare; // 服务费
    /**
     * Boxed Double fares like this one stay null when the source has no value, while primitive
     * fares such as originalFare and totalFare fall back to 0.0. The String formatters further
     * down show that difference.
     */
    private Double couponFare; // 优惠券金额
    private String couponUuid; // 优惠券id
    private String couponRemark;
    /**
     * 取消订单相关
     **/
    private String cancelReason;// 取消订单原因
    private String cancelDescription; // 取消说明
    private int cancelObject; // 取消判责
    private float cancelFare;
    /**
     * 打车信息
     **/
    private String uuid; // 订单uuid
    private String remark; // 备注
    private Integer subStatus; // 子状态
    private Integer mainStatus;// 主状态
    @JSONField(name = "originAddress")
    private String originTitle; // 订单起点名称
    @JSONField(name = "originAddressDetail")
    private String originAddress; // 订单起点
    /**
     * Same swap for the end point: key destAddress goes to destTitle and destAddressDetail goes to
     * destAddress.
     */
    @JSONField(name = "destAddress")
    private String destTitle; // 订单终点名称
    @JSONField(name = "destAddressDetail")
    private String destAddress; // 终点

    /**
     * Raw coordinates that getOrigin and getDest turn into map points. When they are absent from
     * the source they stay 0.0.
     */
    private double originLng;
    private double originLat;
    private double destLng;
    private double destLat;
    /**
     * Optional navigation points. A value of 0.0 in either coordinate counts as unset, and the
     * navi getters then fall back to the plain origin or destination.
     */
    private double originNaviLat;
    private double originNaviLng;
    private double destNaviLat;
    private double destNaviLng;
    private DriverVO driver;
    private PassengerEntity passenger;
    /**
     * Written by both setIsNow and setNow, so either setter name updates this one flag.
     */
    private boolean isNow; // true:实时 false:预约
    private long departTime;
    private Double actualFare; // 实付款
    /**
     * Filled from the JSON key orderRate, not comment.
     */
    @JSONField(name = "orderRate")
    private OrderEvaluationEntity comment;
    private Integer payStatus; // 支付状态
    private Integer payType;
    private Integer typeTime;
    private String carImgUrl;
    private Integer waitDuration;
    private String busiUuid;// 企业业务uuid
    private String entBusiUuid;
    private String label;
    /**
     * A separate field from departTime. getDepartTimeStr formats this one, not departTime.
     */
    private long deparTime;
    private Integer isDenominated;
    private LatLng origin;
    private LatLng dest;
    private int typeTrip;  // 打车标签
    private String closeReason; // 订单关闭原因
    private double totalFare; // 订单总费用
    /**
     * Boxed so that a missing value stays null instead of reading as a zero-length countdown.
     */
    private Long countdown;  // 倒计时时长
    private Integer typeSelf; // 出租车类型
    private int overTime;
    private int isVrPhoneNum;
    private int vrPhoneExprTime;

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getIsVrPhoneNum() {
        return isVrPhoneNum;
    }

    public void setIsVrPhoneNum(int isVrPhoneNum) {
        this.isVrPhoneNum = isVrPhoneNum;
    }

    public int getVrPhoneExprTime() {
        return vrPhoneExprTime;
    }

    public void setVrPhoneExprTime(int vrPhoneExprTime) {
        this.vrPhoneExprTime = vrPhoneExprTime;
    }

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
    }

    public String getBusiUuid() {
        return busiUuid;
    }

    public void setBusiUuid(String busiUuid) {
        this.busiUuid = busiUuid;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public PassengerEntity getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerEntity passenger) {
        this.passenger = passenger;
    }

    public String getCancelDescription() {
        return cancelDescription;
    }

    public void setCancelDescription(String cancelDescription) {
        this.cancelDescription = cancelDescription;
    }

    public int getCancelObject() {
        return cancelObject;
    }

    public void setCancelObject(int cancelObject) {
        this.cancelObject = cancelObject;
    }

    public float getCancelFare() {
        return cancelFare;
    }

    public void setCancelFare(float cancelFare) {
        this.cancelFare = cancelFare;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(Integer mainStatus) {
        this.mainStatus = mainStatus;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public DriverVO getDriver() {
        return driver;
    }

    public void setDriver(DriverVO driver) {
        this.driver = driver;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setIsNow(boolean isNow) {
        this.isNow = isNow;
    }

    public OrderEvaluationEntity getComment() {
        return comment;
    }

    public void setComment(OrderEvaluationEntity comment) {
        this.comment = comment;
    }

    public Double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(Double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Double getActualFare() {
        return actualFare;
    }

    /**
     * Formats with one decimal digit in the default locale, for example 25.0 becomes "25.0". A
     * null actualFare is printed as the text "null".
     */
    public String getActualFareStr() {
        return String.format("%.01f", actualFare);
    }

    public void setActualFare(Double actualFare) {
        this.actualFare = actualFare;
    }

    public double getTotalFare() {
        return totalFare;
    }

    /**
     * totalFare is primitive, so when it was never set this returns "0.0" rather than "null".
     */
    public String getTotalFareStr() {
        return String.format("%.01f", totalFare);
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }


    public int getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(int typeTrip) {
        this.typeTrip = typeTrip;
    }

    public Double getCouponFare() {
        return couponFare;
    }

    /**
     * Same one-decimal format as getActualFareStr. A null couponFare comes out as "null".
     */
    public String getCouponFareStr() {
        return String.format("%.01f", couponFare);
    }

    public void setCouponFare(Double couponFare) {
        this.couponFare = couponFare;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public void setCouponUuid(String couponUuid) {
        this.couponUuid = couponUuid;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(Integer waitDuration) {
        this.waitDuration = waitDuration;
    }

    /**
     * Builds a new LatLng from originLat and originLng on every call, so later changes to those
     * fields show up in the next result.
     */
    public LatLng getOrigin() {
        return new LatLng(originLat, originLng);
    }

    /**
     * Uses the navigation point only when both of its coordinates are non-zero. For example,
     * originNaviLat 0.0 with originNaviLng 116.4 falls back to getOrigin.
     */
    public LatLng getOriginNavi() {
        if (originNaviLat != 0d && originNaviLng != 0d) {
            return new LatLng(originNaviLat, originNaviLng);
        }
        return getOrigin();
    }

    /**
     * Same rule as getOriginNavi for the end point: both destNavi coordinates must be non-zero,
     * otherwise getDest is used.
     */
    public LatLng getDestNavi() {
        if (destNaviLat != 0d && destNaviLng != 0d) {
            return new LatLng(destNaviLat, destNaviLng);
        }
        return getDest();
    }

    /**
     * Built fresh on each call from destLat and destLng.
     */
    public LatLng getDest() {
        return new LatLng(destLat, destLng);
    }

    public void setDest(LatLng dest) {
        this.dest = dest;
    }

    public long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    /**
     * Passes deparTime to DateUtils.format. Whatever departTime holds is not used here.
     */
    public String getDepartTimeStr() {
        return DateUtils.format(deparTime);
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getDestTitle() {
        return destTitle;
    }

    public void setDestTitle(String destTitle) {
        this.destTitle = destTitle;
    }

    public Long getCountdown() {
        return countdown;
    }

    public void setCountdown(Long countdown) {
        this.countdown = countdown;
    }

    public Integer getTypeSelf() {
        return typeSelf;
    }

    public void setTypeSelf(Integer typeSelf) {
        this.typeSelf = typeSelf;
    }

    public Integer getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(Integer typeTime) {
        this.typeTime = typeTime;
    }

    /**
     * Second setter for the isNow flag, matching the property name "now" implied by the isNow()
     * getter.
     */
    public void setNow(boolean now) {
        isNow = now;
    }

    public void setOrigin(LatLng origin) {
        this.origin = origin;
    }

    public double getOriginNaviLat() {
        return originNaviLat;
    }

    public void setOriginNaviLat(double originNaviLat) {
        this.originNaviLat = originNaviLat;
    }

    public double getOriginNaviLng() {
        return originNaviLng;
    }

    public void setOriginNaviLng(double originNaviLng) {
        this.originNaviLng = originNaviLng;
    }

    public double getDestNaviLat() {
        return destNaviLat;
    }

    public void setDestNaviLat(double destNaviLat) {
        this.destNaviLat = destNaviLat;
    }

    public double getDestNaviLng() {
        return destNaviLng;
    }

    public void setDestNaviLng(double destNaviLng) {
        this.destNaviLng = destNaviLng;
    }

    public double getOriginalFare() {
        return originalFare;
    }

    public void setOriginalFare(double originalFare) {
        this.originalFare = originalFare;
    }


    public Integer getIsDenominated() {
        return isDenominated;
    }

    public void setIsDenominated(Integer isDenominated) {
        this.isDenominated = isDenominated;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }
}
