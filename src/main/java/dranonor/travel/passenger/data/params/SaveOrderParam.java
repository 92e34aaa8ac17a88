/*
 * Gathers the data for submitting a ride order: both trip ends, departure time, fares, the
 * authorized rider, vehicle type, planned trip figures, region codes, coupon and POI ids, and
 * optional flight, accessibility and driver choices. The two static createFrom overloads read
 * location fields from two AddressEntity objects, take the rest from loose arguments, and store
 * everything through the setters. The longer overload sets the same fields as the shorter one and
 * then four more. Every field is a plain mutable value with a getter and setter, so a caller can
 * still change an instance after building it.
 */
package dranonor.travel.passenger.data.params;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import dranonor.travel.passenger.data.entity.AddressEntity;

/**
 * Holds no logic beyond copying values in createFrom, so nothing here checks ranges, coordinates
 * or required fields.
 */
public class SaveOrderParam {

    private String originAddress; //起点地址
    private String originCity; //起点城市
    private LatLng originLatlng; //起点坐标
    private String destAddress; //目的地址
    private String destCity; //目的地城市
    private LatLng destLatlng; //目的地坐标
    private long departTime; //出发时间戳
    private double serviceFare;  //服务费用
    private String words; //乘客留言
    /**
     * Stored inverted from the isBooking argument of createFrom, so a booking yields false and an
     * immediate trip yields true.
     */
    private boolean isNow; //是否是立即用车 true-立即用车 false-预约用车
    /**
     * Filled from the address title when it is non-empty, otherwise from the plain title;
     * destTitle follows the same rule.
     */
    private String originTitle; //起点名称
    private String destTitle;  //目的地名称
    private String actualName; //授权人姓名
    private String actualMobile; //授权人电话
    private String carType; //规格型号
    private double planTrip; //计划行驶距离
    private double planFare; //计划金额
    private long planTime; //计划时间
    private String originAdCode; //始发地adcode
    private String destAdCode; //目的地adcode
    private int isValuation;  //计价方式
    private String benefitUuid; //优惠券id
    private String originPoi; //始发地poi
    private String destPoi; //目的地poi
    /**
     * Filled from AddressEntity.getEntryLatlng rather than getLatlng, so it can differ from
     * originLatlng; destNaviLatLng is filled the same way.
     */
    private LatLng originNaviLatLng; //实际的始发地坐标
    private LatLng destNaviLatLng; //实际的目的地坐标
    private double estimatedPrice; //预估价格
    /**
     * This field and the three after it are set only by the longer createFrom overload; the
     * shorter one leaves them at null or 0.
     */
    private String flightUuid; //航班id
    private int flightMeetDelay; //交通延误时间
    private int barrierFree; //是否需要无障碍通道
    private String driverUuid; //选择接单的司机

    /**
     * Builds an order without flight, accessibility or driver data; origin and dest must be
     * non-null because their getters are called right away, otherwise a NullPointerException is
     * thrown.
     */
    public static SaveOrderParam createFrom(AddressEntity origin, AddressEntity dest, boolean isBooking,
                                            long departTime, double serviceFare, String words, String actualName,
                                            String actualMobile, String carType,
                                            double planTrip, double planFare, long planTime,
                                            String originAdCode, String destAdCode, int isValuation,
                                            String benefitUuid, String originPoi, String destPoi,
                                            double estimatedPrice) {
        // Each argument is copied as given through its setter, with no validation or defaulting
        // except the title fallback and the isNow inversion.
        SaveOrderParam param = new SaveOrderParam();
        param.setOriginAddress(origin.getAddress());
        // TextUtils.isEmpty treats both null and "" as empty, so an address title of "" with a
        // title of "Airport T3" gives "Airport T3", while a non-empty address title always wins.
        param.setOriginTitle(TextUtils.isEmpty(origin.getAddressTitle()) ? origin.getTitle() : origin.getAddressTitle());
        param.setOriginCity(origin.getCity());
        param.setOriginLatlng(origin.getLatlng());

        param.setDestAddress(dest.getAddress());
        param.setDestTitle(TextUtils.isEmpty(dest.getAddressTitle()) ? dest.getTitle() : dest.getAddressTitle());
        param.setDestCity(dest.getCity());
        param.setDestLatlng(dest.getLatlng());

        param.setDepartTime(departTime);
        param.setServiceFare(serviceFare);
        param.setWords(words);
        // Inverted because the caller passes a booking flag and the field records an immediate
        // trip; isBooking = true gives isNow = false.
        param.setNow(!isBooking);

        param.setActualName(actualName);
        param.setActualMobile(actualMobile);

        param.setCarType(carType);
        param.setPlanTrip(planTrip);
        param.setPlanFare(planFare);
        param.setPlanTime(planTime);

        param.setOriginAdCode(originAdCode);
        param.setDestAdCode(destAdCode);
        param.setIsValuation(isValuation);

        param.setBenefitUuid(benefitUuid);

        param.setOriginPoi(originPoi);
        param.setDestPoi(destPoi);
        // The entry coordinates go into the navigation fields, separate from the display
        // coordinates set above from getLatlng.
        param.setOriginNaviLatLng(origin.getEntryLatlng());
        param.setDestNaviLatLng(dest.getEntryLatlng());
        param.setEstimatedPrice(estimatedPrice);
        return param;
    }

    /**
     * Repeats every step of the shorter overload, then adds flight id, flight meet delay,
     * barrier-free flag and chosen driver; a change to the shared steps has to be made in both
     * overloads to keep them matching.
     */
    public static SaveOrderParam createFrom(AddressEntity origin, AddressEntity dest, boolean isBooking,
                                            long departTime, double serviceFare, String words, String actualName,
                                            String actualMobile, String carType,
                                            double planTrip, double planFare, long planTime,
                                            String originAdCode, String destAdCode, int isValuation,
                                            String benefitUuid, String originPoi, String destPoi,
                                            double estimatedPrice, String flightUuid,
                                            int flightMeetDelay, int barrierFree, String driverUuid) {
        SaveOrderParam param = new SaveOrderParam();
        param.setOriginAddress(origin.getAddress());
        // The same title fallback as in the shorter overload: a non-empty address title, otherwise
        // the plain title.
        param.setOriginTitle(TextUtils.isEmpty(origin.getAddressTitle()) ? origin.getTitle() : origin.getAddressTitle());
        param.setOriginCity(origin.getCity());
        param.setOriginLatlng(origin.getLatlng());

        param.setDestAddress(dest.getAddress());
        param.setDestTitle(TextUtils.isEmpty(dest.getAddressTitle()) ? dest.getTitle() : dest.getAddressTitle());
        param.setDestCity(dest.getCity());
        param.setDestLatlng(dest.getLatlng());

        param.setDepartTime(departTime);
        param.setServiceFare(serviceFare);
        param.setWords(words);
        // Stores the inverse of the booking flag here as well.
        param.setNow(!isBooking);

        param.setActualName(actualName);
        param.setActualMobile(actualMobile);

        param.setCarType(carType);
        param.setPlanTrip(planTrip);
        param.setPlanFare(planFare);
        param.setPlanTime(planTime);

        param.setOriginAdCode(originAdCode);
        param.setDestAdCode(destAdCode);
        param.setIsValuation(isValuation);

        param.setBenefitUuid(benefitUuid);

        param.setOriginPoi(originPoi);
        param.setDestPoi(destPoi);
        param.setOriginNaviLatLng(origin.getEntryLatlng());
        param.setDestNaviLatLng(dest.getEntryLatlng());
        param.setEstimatedPrice(estimatedPrice);

        // These values are stored exactly as passed; null or 0 is kept as is and not replaced with
        // a default.
        param.setFlightUuid(flightUuid);
        param.setFlightMeetDelay(flightMeetDelay);
        param.setBarrierFree(barrierFree);

        // Set last, after all location and pricing data; nothing checks it against the other
        // fields.
        param.setDriverUuid(driverUuid);
        return param;
    }

    public double getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(double estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public LatLng getOriginNaviLatLng() {
        return originNaviLatLng;
    }

    public void setOriginNaviLatLng(LatLng originNaviLatLng) {
        this.originNaviLatLng = originNaviLatLng;
    }

    public LatLng getDestNaviLatLng() {
        return destNaviLatLng;
    }

    public void setDestNaviLatLng(LatLng destNaviLatLng) {
        this.destNaviLatLng = destNaviLatLng;
    }

    public String getBenefitUuid() {
        return benefitUuid;
    }

    public void setBenefitUuid(String benefitUuid) {
        this.benefitUuid = benefitUuid;
    }

    public String getOriginPoi() {
        return originPoi;
    }

    public void setOriginPoi(String originPoi) {
        this.originPoi = originPoi;
    }

    public String getDestPoi() {
        return destPoi;
    }

    public void setDestPoi(String destPoi) {
        this.destPoi = destPoi;
    }

    public int getIsValuation() {
        return isValuation;
    }

    public void setIsValuation(int isValuation) {
        this.isValuation = isValuation;
    }

    public long getPlanTime() {
        return planTime;
    }

    public void setPlanTime(long planTime) {
        this.planTime = planTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public double getPlanTrip() {
        return planTrip;
    }

    public void setPlanTrip(double planTrip) {
        this.planTrip = planTrip;
    }

    public double getPlanFare() {
        return planFare;
    }

    public void setPlanFare(double planFare) {
        this.planFare = planFare;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public LatLng getOriginLatlng() {
        return originLatlng;
    }

    public void setOriginLatlng(LatLng originLatlng) {
        this.originLatlng = originLatlng;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public LatLng getDestLatlng() {
        return destLatlng;
    }

    public void setDestLatlng(LatLng destLatlng) {
        this.destLatlng = destLatlng;
    }

    public long getDepartTime() {
        return departTime;
    }

    public void setDepartTime(long departTime) {
        this.departTime = departTime;
    }

    public double getServiceFare() {
        return serviceFare;
    }

    public void setServiceFare(double serviceFare) {
        this.serviceFare = serviceFare;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    /**
     * The getter is isNow while the setter is setNow, so the accessor pair does not use the field
     * name isNow.
     */
    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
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

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getActualMobile() {
        return actualMobile;
    }

    public void setActualMobile(String actualMobile) {
        this.actualMobile = actualMobile;
    }

    public String getOriginAdCode() {
        return originAdCode;
    }

    public void setOriginAdCode(String originAdCode) {
        this.originAdCode = originAdCode;
    }

    public String getDestAdCode() {
        return destAdCode;
    }

    public void setDestAdCode(String destAdCode) {
        this.destAdCode = destAdCode;
    }

    public String getFlightUuid() {
        return flightUuid;
    }

    public void setFlightUuid(String flightUuid) {
        this.flightUuid = flightUuid;
    }

    public int getFlightMeetDelay() {
        return flightMeetDelay;
    }

    public void setFlightMeetDelay(int flightMeetDelay) {
        this.flightMeetDelay = flightMeetDelay;
    }

    public int getBarrierFree() {
        return barrierFree;
    }

    public void setBarrierFree(int barrierFree) {
        this.barrierFree = barrierFree;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }
}
