/*
 * Keeps every value of one order in its own private field with a plain getter and setter, so
 * nothing here checks that fields agree or fall in range. Boxed fields (Integer, Double, Long)
 * stay null until set, while primitive fields read 0 or 0.0, so a zero in a primitive field cannot
 * tell a sent zero from an absent value. The driver, passenger and rating objects are held by
 * reference, and their getters return the stored objects themselves.
 */
package dranonor.travel.passenger.data.entity;

/**
 * An order as the server sends it. OrderVO and KinshipOrderVO copy it by these JSON names.
 */
public class OrderEntity {

    private String uuid;
    /**
     * The status fields are Integer, so each may be null; compare them with equals or check for
     * null first, because unboxing a null, as in getMainStatus() == 1, throws
     * NullPointerException.
     */
    private Integer mainStatus;
    private Integer subStatus;
    private Integer payStatus;
    private Integer payType;
    /**
     * As an Integer this may also be null, which matches neither code in the note; a caller
     * testing getTypeTime() == 2 throws on null instead of getting false.
     */
    private Integer typeTime; // 1 = now, 2 = booked
    /**
     * Unlike typeTime this is a primitive int, so an unset trip type reads 0.
     */
    private int typeTrip;
    /**
     * typeSelf is boxed like the status fields and follows the same null rule.
     */
    private Integer typeSelf;
    private String remark;
    private String label;
    private String originAddress;
    private String originAddressDetail;
    private String destAddress;
    private String destAddressDetail;
    /**
     * Coordinates are primitive doubles: an unset point reads 0.0, 0.0, which is a real position
     * on the globe, not null.
     */
    private double originLat;
    private double originLng;
    private double destLat;
    private double destLng;
    /**
     * The Navi pair of each end is stored apart from the plain pair above; nothing here copies one
     * into the other, so each is read and set on its own.
     */
    private double originNaviLat;
    private double originNaviLng;
    private double destNaviLat;
    private double destNaviLng;
    /**
     * driver and passenger are null until set; the getters return the stored objects, so editing a
     * returned entity changes what this order holds.
     */
    private DriverEntity driver;
    private PassengerEntity passenger;
    /**
     * departTime and deparTime are two separate longs; setting one leaves the other unchanged, at
     * 0 if it was never set.
     */
    private long departTime;
    private long deparTime;
    /**
     * totalFare and originalFare are primitives that read 0.0 when unset, while actualFare,
     * serviceFare and couponFare are Double and read null, so a sum such as getActualFare() +
     * getServiceFare() throws when either is null.
     */
    private double totalFare;
    private double originalFare;
    private Double actualFare;
    private Double serviceFare;
    private Double couponFare;
    /**
     * The coupon fields are plain Strings; nothing here ties couponUuid to couponFare.
     */
    private String couponUuid;
    private String couponRemark;
    private String cancelReason;
    private String cancelDescription;
    /**
     * cancelObject and cancelFare are primitives, so an order sent without them still reads 0 and
     * 0.0.
     */
    private int cancelObject;
    private double cancelFare;
    /**
     * OrderEvaluationEntity implements Serializable, while this class does not.
     */
    private OrderEvaluationEntity orderRate;
    private String carImgUrl;
    /**
     * waitDuration is an Integer and may be null; unbox it only after a null check.
     */
    private Integer waitDuration;
    private String busiUuid;
    private String entBusiUuid;
    private Integer isDenominated;
    private String closeReason;
    /**
     * countdown is a boxed Long, so null marks a missing value apart from a countdown of 0.
     */
    private Long countdown;
    /**
     * overTime, isVrPhoneNum and vrPhoneExprTime are primitive ints and read 0 when unset.
     */
    private int overTime;
    private int isVrPhoneNum;
    private int vrPhoneExprTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the stored Integer as is, possibly null; assigning it to an int unboxes it and
     * throws NullPointerException on null.
     */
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

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(Integer typeTime) {
        this.typeTime = typeTime;
    }

    public int getTypeTrip() {
        return typeTrip;
    }

    public void setTypeTrip(int typeTrip) {
        this.typeTrip = typeTrip;
    }

    public Integer getTypeSelf() {
        return typeSelf;
    }

    public void setTypeSelf(Integer typeSelf) {
        this.typeSelf = typeSelf;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginAddressDetail() {
        return originAddressDetail;
    }

    public void setOriginAddressDetail(String originAddressDetail) {
        this.originAddressDetail = originAddressDetail;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestAddressDetail() {
        return destAddressDetail;
    }

    public void setDestAddressDetail(String destAddressDetail) {
        this.destAddressDetail = destAddressDetail;
    }

    public double getOriginLat() {
        return originLat;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public double getOriginLng() {
        return originLng;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLng() {
        return destLng;
    }

    public void setDestLng(double destLng) {
        this.destLng = destLng;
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

    /**
     * Returns the stored DriverEntity, not a copy; null until setDriver is called.
     */
    public DriverEntity getDriver() {
        return driver;
    }

    public void setDriver(DriverEntity driver) {
        this.driver = driver;
    }

    public PassengerEntity getPassenger() {
        return passenger;
    }

    public void setPassenger(PassengerEntity passenger) {
        this.passenger = passenger;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    /**
     * Reads deparTime only; getDepartTime above reads the other field.
     */
    public long getDeparTime() {
        return deparTime;
    }

    public void setDeparTime(long deparTime) {
        this.deparTime = deparTime;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public double getOriginalFare() {
        return originalFare;
    }

    public void setOriginalFare(double originalFare) {
        this.originalFare = originalFare;
    }

    /**
     * May return null, unlike getTotalFare and getOriginalFare, which return 0.0 when unset.
     */
    public Double getActualFare() {
        return actualFare;
    }

    public void setActualFare(Double actualFare) {
        this.actualFare = actualFare;
    }

    public Double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(Double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public Double getCouponFare() {
        return couponFare;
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

    public String getCouponRemark() {
        return couponRemark;
    }

    public void setCouponRemark(String couponRemark) {
        this.couponRemark = couponRemark;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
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

    public double getCancelFare() {
        return cancelFare;
    }

    public void setCancelFare(double cancelFare) {
        this.cancelFare = cancelFare;
    }

    public OrderEvaluationEntity getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(OrderEvaluationEntity orderRate) {
        this.orderRate = orderRate;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public Integer getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(Integer waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getBusiUuid() {
        return busiUuid;
    }

    public void setBusiUuid(String busiUuid) {
        this.busiUuid = busiUuid;
    }

    public String getEntBusiUuid() {
        return entBusiUuid;
    }

    public void setEntBusiUuid(String entBusiUuid) {
        this.entBusiUuid = entBusiUuid;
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

    /**
     * Returns null when no countdown was set; long value = getCountdown() throws in that case.
     */
    public Long getCountdown() {
        return countdown;
    }

    public void setCountdown(Long countdown) {
        this.countdown = countdown;
    }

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
}
