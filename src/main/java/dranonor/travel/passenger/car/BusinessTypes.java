/*
 * Names the five enterprise business uuids and turns one into a Chinese display name. Null and
 * unknown uuids fall back to fast car.
 */
package dranonor.travel.passenger.car;

public class BusinessTypes {

    public static final String BUSINESS_FAST_CAR = "ENTBUSINESS100000000000000000001";
    public static final String BUSINESS_SPECIAL = "ENTBUSINESS100000000000000000002";
    public static final String BUSINESS_SHUTTLE = "ENTBUSINESS100000000000000000003";
    public static final String BUSINESS_CHARTER = "ENTBUSINESS100000000000000000004";
    public static final String BUSINESS_RENTAL = "ENTBUSINESS100000000000000000005";

    /**
     * A switch on the uuid string. For example, BUSINESS_SHUTTLE gives "接送机", while null or any
     * unlisted uuid gives "快车".
     */
    public String getBusinessName(String entBusiUuid) {
        if (entBusiUuid == null) {
            return "快车";
        }
        switch (entBusiUuid) {
            case BUSINESS_FAST_CAR:
                return "快车";
            case BUSINESS_SPECIAL:
                return "专车";
            case BUSINESS_SHUTTLE:
                return "接送机";
            case BUSINESS_CHARTER:
                return "客运专线";
            case BUSINESS_RENTAL:
                return "出租车";
            default:
                return "快车";
        }
    }
}
