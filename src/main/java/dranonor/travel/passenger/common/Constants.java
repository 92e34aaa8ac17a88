/*
 * Holds shared int codes and String values as static fields, with no methods or state. Other
 * classes read them by name.
 */
package dranonor.travel.passenger.common;

public class Constants {

    /**
     * TWO_ALT and ONE_ALT further down hold the same numbers as TWO and ONE, so comparing by value
     * cannot tell them apart.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    /**
     * Each CODE_ constant holds the number in its name. As static final primitives they are
     * compile-time constants, so a class compiled against them keeps the old number until it is
     * recompiled.
     */
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;

    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;

    public static final int CODE_999 = 999;

    public static final int CODE_1003 = 1003;

    public static final int CODE_1004 = 1004;

    public static final int CODE_1100 = 1100;

    /**
     * "final static" and "static final" mean the same in Java; this field is a constant like the
     * others.
     */
    public final static int CODE_111 = 111;

    public static final int CODE_887 = 887;

    public static final int CODE_10000 = 10000;
    public static final int TWO_ALT = 2;
    public static final int ONE_ALT = 1;

    public static final int CODE_7002 = 7002;
    public static final int CODE_7000 = 7000;
    public static final int CODE_7001 = 7001;

    //用户信息key
    public static final String PASSENGER_ENTITY_KEY = "KEY_PASSENGER_ENTITY";
    /**
     * Holds the same string as PASSENGER_ENTITY_KEY, so the two constants are interchangeable
     * wherever the string value is what counts.
     */
    public static final String PASSENGER_ENTITY_ALT_KEY = "KEY_PASSENGER_ENTITY";
    //订单号
    public static final String ORDER_UUID_KEY = "KEY_ORDER_UUID";
    //订单状态
    public static final String SUBSTATUS_KEY = "KEY_SUBSTATUS";
    public final static String OPEN_CITIES_KEY = "KEY_OPEN_CITIES";

    public final static String AIRSAVEVO_KEY = "AIRSAVEVO";
    public final static String PARAMS_KEY = "PARAMS";
    /**
     * Final String fields with literal values are also compile-time constants, so a changed value
     * only reaches callers once they are recompiled.
     */
    public static final String VERSION_CODE_KEY  = "VERSION_CODE";

    public static final String SHOW_MONEY_KEY  = "SHOW_MONEY";

    public static final String FIRST_INSTALL_KEY = "FIRST_INSTALL";

    public static final String CURRENT_BUSINESS_ENTITY_KEY = "CURRENT_BUSINESS_ENTITY";

    /**
     * Field names and values differ in form; for example USER_AGREEMENT_URL_KEY holds
     * "USERAGREEMENTURL". Only the value reaches callers, so renaming a field leaves the string
     * untouched.
     */
    public static final String IS_SHOW_PREVEN_KEY = "ISSHOWPREVEN";

    //截图保存路径
    public static final String SCREEN_SHOT_FEEDBACK_PATH_KEY = "SCREEN_SHOT_FEEDBACK_PATH";

    public static final String LOG_UPLOAD_TIME_KEY = "LOG_UPLOAD_TIME";

    public static final String REDEEM_FAILED_MSG_KEY = "REDEEM_FAILED_MSG";

    public static final String NEW_COUPON_MSG = "MSG_NEW_COUPON";

    public static final String COUPON_LIST_KEY = "COUPON_LIST";
    public static final String REDEEM_RESULT_KEY = "REDEEM_RESULT";

    //优惠券id
    public static final String COUPON_UUID_KEY = "COUPON_UUID";
    //发票信息
    public static final String INVOICE_MONEY_KEY = "KEY_INVOICE_MONEY";
    public static final String INVOICE_TYPE_KEY = "KEY_INVOICE_TYPE";
    public static final String INVOICE_UUIDS_KEY = "KEY_INVOICE_UUIDS";
    public static final String MAX_LIMIT_KEY = "KEY_MAX_LIMIT";
    //姓名
    public static final String NAME_KEY = "NAME";
    //电话
    public static final String PHONE_KEY = "PHONE";

    //预约充值key
    public static final String ADVANCE_RECHARGE_MONEY_KEY = "ADVANCERECHARGE_MONEY";

    //用户协议url
    public static final String USER_AGREEMENT_URL_KEY = "USERAGREEMENTURL";
    //用户隐私协议
    public static final String USER_PRIVACY_POLICY_URL_KEY = "USERPRIVACYPOLICYURL";

    /**
     * This field is not final, so it is not inlined: callers read it at run time, and any
     * reassignment changes the value seen by every later reader.
     */
    public static String SYSTEM_CONFIG_KEY = "KEY_SYSTEM_CONFIG";

    //上次定位信息
    public static final String LAST_LOCATION_INFO_KEY = "LAST_LOCATION_INFO";

    public static final String CAR_TYPE_KEY = "CAR_TYPE";

    public final static String AD_LIST_KEY = "KEY_AD_LIST";

    public final static String AD_INFO_KEY = "KEY_AD_INFO";

    public final static String BUS_TRANS_AD_KEY = "BUS_TRANS_AD";

    public final static String CE_LAN_AD_KEY = "CE_LAN_AD";

    public final static String SHOW_ANONYMOUS_ORDER_KEY="KEY_SHOW_ANONYMOUS_ORDER";

    public final static String BUS_ROUTE_BEAN_KEY = "KEY_BUS_ROUTE_BEAN";

    public final static String BUS_ORDER_BEAN_KEY = "KEY_BUS_ORDER_BEAN";
}
