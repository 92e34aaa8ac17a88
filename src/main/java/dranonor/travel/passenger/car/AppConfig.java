/*
 * Holds static app settings: the supported car types, the default car type, a signing key and an
 * app id.
 */
package dranonor.travel.passenger.car;

public class AppConfig {

    // 支持的车型
    public static CarType[] carTypes = new CarType[]{CarType.SPECIAL};

    public static CarType defaultCarType = CarType.FAST_CAR;

    public static String signKey = "YOUR_SIGN_KEY";

    public static String appId = "YOUR_APP_ID";
}
